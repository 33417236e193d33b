// Stand-in for MaterialViewPager's Utils: density conversion.
package com.github.florent37.materialviewpager;

import android.content.Context;

public class Utils {

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
