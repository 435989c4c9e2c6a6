package com.privavel.calligraphy.util;

/**
 * Addresses the app opens; the privacy policy is a page shipped in the assets.
 */
public class AppLinks {

    public static String privacyPolicyUrl = "file:///android_asset/privacy_policy.html";
}
