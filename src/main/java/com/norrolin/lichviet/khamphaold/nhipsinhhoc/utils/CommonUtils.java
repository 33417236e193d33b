package com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.lang.reflect.Field;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date arithmetic on "dd/MM/yyyy" strings and small view helpers of the biorhythm screens.
 */
public class CommonUtils {

    private static final String DATE_FORMAT = "dd/MM/yyyy";

    /** Whole days from the date "from" to the date "to" (both dd/MM/yyyy); 0 when either is unreadable. */
    public static int dateBetween(String from, String to) {
        Date start = getDateFromString(from, DATE_FORMAT);
        Date end = getDateFromString(to, DATE_FORMAT);
        if (start == null || end == null) {
            return 0;
        }
        return (int) Math.round((end.getTime() - start.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** The date days after birthday (dd/MM/yyyy). */
    public static Date getNextDate(String birthday, int days) {
        return getDateFromTimeLive(birthday, DATE_FORMAT, days);
    }

    /** The date timeLive days after birthday, or null when birthday does not read as format. */
    public static Date getDateFromTimeLive(String birthday, String format, int timeLive) {
        Date date = getDateFromString(birthday, format);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, timeLive);
        return calendar.getTime();
    }

    /** The date text reads as in format, or null. */
    public static Date getDateFromString(String text, String format) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        dateFormat.setLenient(false);
        try {
            return dateFormat.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int getNumberDaysInMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** What the view shows, drawn into a bitmap of its size. */
    public static Bitmap createBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Lower-case-preserving text without Vietnamese accents ("đ" becomes "d"). */
    public static String unAccent(String text) {
        String noAccent = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return noAccent.replace('đ', 'd').replace('Đ', 'D');
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /** Counts the number shown in textView from "from" to "to". */
    public static void animateTextView(int from, int to, final TextView textView) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    /** Fills the ring to progress percent. */
    public static void setProgressWithAnimation(DonutProgress progressView, int progress) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressView, "progress", 0f, progress);
        animator.setDuration(500);
        animator.start();
    }

    /** Colours the selection lines of a number picker in the app's red. */
    public static void setDividerColor(NumberPicker picker) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(Color.parseColor("#D32F2F")));
            picker.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showOkCancelDialog(Activity activity, String title, String message, String ok, String cancel,
                                          DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, listener)
                .setNegativeButton(cancel, listener)
                .show();
    }
}
