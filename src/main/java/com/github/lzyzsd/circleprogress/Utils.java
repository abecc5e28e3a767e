/*
 * Converts dp and sp to pixels using the display density or the font-scaled density.
 */
package com.github.lzyzsd.circleprogress;

import android.content.res.Resources;

public class Utils {
    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // Adds 0.5 so later truncation rounds: 10dp at density 1.5 gives 15.5.
        return  dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }
}
