/*
 * Stateless static helpers: connectivity check, the preferences store, dp and sp conversion,
 * installed-app lookup and bounded random numbers.
 */
package com.norrolin.vdframework_android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.util.Random;

public class Utils {
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, counted as offline.
        return info != null && info.isConnected();
    }

    /**
     * The preferences the framework keeps its state in (server config, ad counters, premium).
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int convertDpToPixel(int dp, Context context) {
        // 10 dp at density 2.75 is 27.5, rounded to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pixelsToSp(Context context, float px) {
        // scaledDensity includes the user's font scale: 42 px at 3.0 gives 14 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            // Installed means the lookup succeeds; a missing package throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A number from min (included) to max (excluded).
     */
    public static int getRandomNumber(int min, int max, Random random) {
        // min 5, max 8: nextInt(3) gives 0 to 2, so 5 to 7; max must exceed min.
        return random.nextInt(max - min) + min;
    }
}
