package com.privavel.calligraphy.activity;

import android.support.v7.app.AppCompatActivity;

public class CalligraphyActivity extends AppCompatActivity {

    public static String lan = "english";
    public static int selectedFramePosition = -1;
    public static int selectedGradientPosition = -1;
}
