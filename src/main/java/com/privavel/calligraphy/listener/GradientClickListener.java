/*
 * Reports a tapped gradient's view, its index and a center-click flag.
 */
package com.privavel.calligraphy.listener;

import android.view.View;

public interface GradientClickListener {
    public void onGradientClick(View view, int index, boolean isCenterClick);
}
