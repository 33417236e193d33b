/*
 * Gathers static helpers for the older screens. Preference and text calls forward to
 * com.norrolin.lichviet.util.Utils. Every takeScreenShot method takes one path: draw renders the
 * view onto a white bitmap, save writes it as a timestamped JPEG, and uri turns the file into a
 * Uri. Write failures come back as null files, Uris or paths rather than as exceptions.
 */
package com.norrolin.lichviet.khamphaold.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Helpers of the older tool screens: preferences, text folding and saving views as pictures.
 * Preferences and text rules are those of com.norrolin.lichviet.util.Utils.
 */
public class Utils {

    public static SharedPreferences getSharedPreferences(Context context) {
        return com.norrolin.lichviet.util.Utils.getSharedPreferences(context);
    }

    /**
     * Writes to the same store that getSharedPreferences returns. apply saves in the background,
     * while the in-memory value changes at once.
     */
    public static void setSharedPreferences(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Writes to PreferenceManager's default preferences, so read these keys back through that same
     * default store.
     */
    public static void setDefaultSharedPreferences(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int convertDpToPixel(float dp, Context context) {
        return com.norrolin.lichviet.util.Utils.convertDpToPixel(dp, context);
    }

    public static int pixelsToSp(Context context, float px) {
        // Divides by scaledDensity, which includes the user's font scale, and then truncates: at a
        // scaledDensity of 3.0, 45 px gives 15 sp and 44 px gives 14.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static char convertCharUTF8(char c) {
        return com.norrolin.lichviet.util.Utils.convertCharUTF8(c);
    }

    public static String convertStringUTF8(String text) {
        return com.norrolin.lichviet.util.Utils.convertStringUTF8(text);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus comes first, because showSoftInput acts on the view that currently has input
        // focus.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Draws the view into a bitmap of the given size (the view's own size when 0). */
    private static Bitmap draw(View view, int width, int height) {
        // A requested size of 0 or less falls back to the view's own size. Math.max keeps each
        // side at least 1 px, because createBitmap rejects a 0 dimension, as a view that has not
        // been laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width > 0 ? width : view.getWidth()),
                Math.max(1, height > 0 ? height : view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG keeps no alpha, so the white fill is what makes transparent parts of the view come
        // out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Writes the bitmap as JPEG into the folder (created if missing); null when it cannot. */
    private static File save(Bitmap bitmap, String folder, String name, Bitmap.CompressFormat format) {
        File dir = new File(folder);
        // The result of mkdirs is ignored; a folder that cannot be made shows up as a failure of
        // the FileOutputStream below, which returns null.
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 95 only affects JPEG; PNG is lossless and ignores it.
            bitmap.compress(format, 95, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File save(Bitmap bitmap, String folder) {
        // Each name carries the current milliseconds, so repeated screenshots into one folder
        // normally get separate files.
        return save(bitmap, folder, "img_" + System.currentTimeMillis() + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    private static Uri uri(Context context, File file) {
        // A failed save stays null here, so every helper that returns a Uri gives null when
        // writing failed.
        return file == null ? null : com.norrolin.lichviet.util.Utils.getUriFromFile(context, file);
    }

    public static Bitmap takeScreenShot(View view, String folder) {
        Bitmap bitmap = draw(view, 0, 0);
        // The saved file is not returned, so callers get the bitmap even when saving failed.
        save(bitmap, folder);
        return bitmap;
    }

    public static File takeScreenShotReturnFile(Context context, View view, String folder) {
        return save(draw(view, 0, 0), folder);
    }

    public static File takeScreenShotReturnFile(Context context, View view, String folder, int height) {
        // Only the height is forced; the width stays the view's own.
        return save(draw(view, 0, height), folder);
    }

    public static Uri takeScreenShotToSave(Context context, View view, String folder) {
        return uri(context, save(draw(view, 0, 0), folder));
    }

    public static Uri takeScreenShotGiftToSave(Context context, View view, String folder, int width, int height, boolean hasStamp) {
        Bitmap bitmap = draw(view, width, height);
        if (hasStamp) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            // The stamp scales with the picture. On a bitmap 1200 px tall, the text is 40 px, and
            // its right edge and baseline sit 40 px in from the bottom-right corner.
            paint.setTextSize(bitmap.getHeight() / 30f);
            paint.setTextAlign(Paint.Align.RIGHT);
            new Canvas(bitmap).drawText("Lịch Việt", bitmap.getWidth() - paint.getTextSize(), bitmap.getHeight() - paint.getTextSize(), paint);
        }
        return uri(context, save(bitmap, folder));
    }

    public static Uri takeScreenShotAndOverlayBottomCenter(View view, String folder, Bitmap stamp) {
        Bitmap bitmap = com.norrolin.lichviet.util.Utils.overlayBitmapToBottomCenter(draw(view, 0, 0), stamp, 0);
        return uri(view.getContext(), save(bitmap, folder));
    }

    /** A width x height picture of the view with the date and title written over its lower part. */
    public static File takeScreenShotWithOverlay(Context context, View view, int width, int height, String folder, String time, String title) {
        Bitmap bitmap = draw(view, width, height);
        Canvas canvas = new Canvas(bitmap);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text size, a twentieth of the width, doubles as the margin. At 1080 px wide the size
        // is 54, the left margin is 54, and the baselines of the time and title sit 162 px and 81
        // px above the bottom.
        paint.setTextSize(bitmap.getWidth() / 20f);
        float x = paint.getTextSize();
        canvas.drawText(time, x, bitmap.getHeight() - 3 * x, paint);
        canvas.drawText(title, x, bitmap.getHeight() - 1.5f * x, paint);
        return save(bitmap, folder);
    }

    /** Saves the bitmap as name.png in the public pictures folder and returns its path. */
    public static String saveImagePNG(Context context, Bitmap bitmap, String name) {
        // Characters not allowed in file names (backslash, slash, colon, asterisk, question mark,
        // quote, angle brackets and bar) become underscores, so the name "a/b" is saved as
        // a_b.png.
        File file = save(bitmap, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(),
                name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".png", Bitmap.CompressFormat.PNG);
        return file == null ? null : file.getPath();
    }
}
