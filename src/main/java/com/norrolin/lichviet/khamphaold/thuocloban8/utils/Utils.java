/*
 * Turns the screen width into a pixels-per-millimetre scale and derives from it, for the 388, 429
 * and 522 mm rulers, the pixel length of one full ruler and of one named segment, plus three text
 * sizes, all kept in static fields that the ruler views read. getScreenDisplayInfo must run before
 * any view or lookup uses those fields, since the widths start at zero. Each getRullerInfo method
 * maps a pixel offset along its ruler to a segment and one of its sub-parts and returns their
 * texts.
 */
package com.norrolin.lichviet.khamphaold.thuocloban8.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import com.norrolin.lichviet.khamphaold.thuocloban8.constant.Constant;

public class Utils {
	

	/**
	 * Ruler lengths in millimetres; each is divided by the length of the KHOANG array of the same
	 * ruler to size one segment.
	 */
	public static float zodiacMMRuler38 = 388.0f;
	public static float zodiacMMRuler42 = 429.0f;
	public static float zodiacMMRuler52 = 522.0f;

    public static float textSizeChildZodiacName;
    public static float textSizeCM;
    public static float textSizeZodiacName;

    public static int screenWidth;
    public static int screenHeight;
    //Variable controld ruler 38
    public static float mmWidthCircleRuler38 = 0;
    public static float zodiacWidth38 = 0;

    //Variable controld ruler 42
    public static float mmWidthCircleRuler42 = 0;
    public static float zodiacWidth42 = 0;

    //Variable controld ruler 52
    public static float mmWidthCircleRuler52 = 0;
    public static float zodiacWidth52 = 0;
    public static float mmDistance = 0;


    //get screen resolution
	public static void getScreenDisplayInfo(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		mmDistance = screenWidth * 1.0f / Constant.NUMBER_MM_PER_SCREEN_WIDTH;

		zodiacWidth52 = mmDistance * 1.0f * (zodiacMMRuler52 / (Constant.KHOANG_52.length * 1.0f));

        zodiacWidth38 = mmDistance * 1.0f * (zodiacMMRuler38 / (Constant.KHOANG_388.length * 1.0f));

        zodiacWidth42 = mmDistance * 1.0f * (zodiacMMRuler42 / (Constant.KHOANG_429.length * 1.0f));

        mmWidthCircleRuler52 = mmDistance * 1.0f * zodiacMMRuler52;
        mmWidthCircleRuler38 = mmDistance * 1.0f * zodiacMMRuler38;
        mmWidthCircleRuler42 = mmDistance * 1.0f * zodiacMMRuler42;

        textSizeChildZodiacName = com.github.lzyzsd.circleprogress.Utils.sp2px(context.getResources(), 11f);
        textSizeCM = com.github.lzyzsd.circleprogress.Utils.sp2px(context.getResources(), 14f);
        textSizeZodiacName = com.github.lzyzsd.circleprogress.Utils.sp2px(context.getResources(), 18f);

	}

	/**
	 * Without a focused view there is no window token to pass, so nothing is done.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		if(activity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * The segment is the offset divided by the segment width, wrapped by modulo so offsets past
	 * one full ruler repeat it; the remainder picks one of five equal sub-parts. Example: width
	 * 100 px and offset 730 give segment 7, remainder 30, sub-part 30 / 20 = 1, so CUNG index 36.
	 * The offset must be non-negative and zodiacWidth52 already set.
	 */
	public static String[] getRullerInfo52(float zodiacIndex) {
		int index = (int) (zodiacIndex / zodiacWidth52);
		if (index >= Constant.KHOANG_52.length) {
			index = index % Constant.KHOANG_52.length;
		}
		String[] result = new String[5];
		result[0] = Constant.KHOANG_52[index];
		result[1] = Constant.KHOANGINFO_52[index];
		int cungIndex = index * 5;
		cungIndex = cungIndex +  (int)((zodiacIndex % zodiacWidth52) / (zodiacWidth52 / 5.0f));
		result[2] = Constant.CUNG_52[cungIndex];
		result[3] = Constant.CUNGINFO_52[cungIndex];
		result[4] = "" + Constant.ZODIAC_PROPERTIES[index];
		return result;
	}

	/**
	 * Same lookup as getRullerInfo52, but with four sub-parts per segment, matching the four
	 * sub-widths Ruler38 draws in each segment.
	 */
	public static String[] getRullerInfo38(float zodiacIndex) {
		int index = (int) (zodiacIndex / zodiacWidth38);
		if (index >= Constant.KHOANG_388.length) {
			index = index % Constant.KHOANG_388.length;
		}
		String[] result = new String[5];
		result[0] = Constant.KHOANG_388[index];
		result[1] = Constant.KHOANGINFO_388[index];
		int cungIndex = index * 4;
		cungIndex = cungIndex +  (int)((zodiacIndex % zodiacWidth38) / (zodiacWidth38 / 4.0f));
		result[2] = Constant.CUNG_388[cungIndex];
		result[3] = Constant.CUNGINFO_388[cungIndex];
		result[4] = "" + Constant.ZODIAC_388_PROPERTIES[index];

		return result;
	}

	public static String[] getRullerInfo42(float zodiacIndex) {
		int index = (int) (zodiacIndex / zodiacWidth42);
		if (index >= Constant.KHOANG_429.length) {
			index = index % Constant.KHOANG_429.length;
		}
		String[] result = new String[5];
		result[0] = Constant.KHOANG_429[index];
		result[1] = Constant.KHOANGINFO_429[index];
		int cungIndex = index * 4;
		cungIndex = cungIndex + (int)((zodiacIndex % zodiacWidth42) / (zodiacWidth42 / 4.0f));
		result[2] = Constant.CUNG_429[cungIndex];
		result[3] = Constant.CUNGINFO_429[cungIndex];
		result[4] = "" + Constant.ZODIAC_429_PROPERTIES[index];

		return result;
	}
}
