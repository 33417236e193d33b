/*
 * Holds a static helper that shows the rate dialog in Vietnamese. Only the positive button acts;
 * "Để sau" (later) just closes the dialog.
 */
package com.norrolin.lichviet.game.pikachu.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class GameUtils {

    /** Asks the player to rate the app and, if they agree, opens its store page (the web page without a store app). */
    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Đánh giá")
                .setMessage("Bạn thích trò chơi này? Hãy dành chút thời gian đánh giá ứng dụng nhé!")
                .setPositiveButton("Đánh giá", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package name comes from the context, so the link points to whichever
                        // app is running this code.
                        String packageName = context.getPackageName();
                        try {
                            // A market: link opens in a store app. When no activity handles it,
                            // the catch opens the web page for the same package.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }
                })
                .setNegativeButton("Để sau", null)
                .show();
    }
}
