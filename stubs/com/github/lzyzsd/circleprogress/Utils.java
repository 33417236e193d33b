// Stand-in for CircleProgress's Utils: sp to pixel conversion.
package com.github.lzyzsd.circleprogress;

import android.content.res.Resources;

public class Utils {

    public static float sp2px(Resources resources, float sp) {
        return sp * resources.getDisplayMetrics().scaledDensity;
    }
}
