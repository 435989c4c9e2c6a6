/*
 * Reports a tapped frame's view, its index and a center-click flag.
 */
package com.privavel.calligraphy.listener;

import android.view.View;

public interface FrameClickListener {
    public void onFrameClick(View view, int index, boolean isCenterClick);
}
