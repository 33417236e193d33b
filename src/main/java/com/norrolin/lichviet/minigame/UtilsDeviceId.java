package com.norrolin.lichviet.minigame;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * The id the mini-game server knows this device by (turns, answers, user sync): a UUID made from the device's
 * build fields and its Android id, the same on every call.
 */
public class UtilsDeviceId {

    public static String getUniquePsuedoID(Context context) {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new UUID(build.hashCode(), String.valueOf(androidId).hashCode()).toString();
    }
}
