/*
 * Holds process-wide static state for the calendar app and builds lookup lists that other code
 * reads by index: ten stem names, twelve branch names, 24 solar-term names and icons, and the 28
 * star names. Every getter except the 28-star model getter builds its list on the first call and
 * caches it in a static field, so later calls return the same shared instance. A caller that
 * modifies a returned list changes it for every later caller. Resource-backed getters need a
 * Context only while nothing is cached, and the user record is read again from shared preferences
 * on each call.
 */
package com.norrolin.lichviet.constant;

import android.content.Context;

import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.ThapNhiBatTu;
import com.norrolin.lichviet.model.UserArray;
import com.google.gson.Gson;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

public class GlobalData {

    private static ArrayList<String> chiNameArray = new ArrayList();
    private static ArrayList<String> canNameArray = new ArrayList();
    private static String[] arrayDirection = null;
    private static String[] arrayTietkhi = null;
    private static ArrayList<Integer> arrayTietkhiIcon = new ArrayList<>();
    private static String[] arrayThapNhiBatTu = null;
    public static ArrayList<ThapNhiBatTu.ThapNhiBatTuModel> arrayThapNhiBatTuModel = new ArrayList<>();
    public static int[] today;
    public static boolean isFirstTime = false;
    public static boolean isCanSeeDetailOrAddAccount = false;
    public static HashMap<String, CalendarListModel> mapCalendarList = new HashMap<>();
    public static boolean isUpdatingEventUser = false;

    /** The logged-in user as last stored (USER_INFO_KEY), or null when nobody is logged in. */
    public static UserArray.UserModel getUserInfo(Context context) {
        // The empty-string default means a missing key and a stored empty value both give null
        // without calling Gson.
        String json = Utils.getSharedPreferences(context).getString("USER_INFO_KEY", "");
        return json.isEmpty() ? null : new Gson().fromJson(json, UserArray.UserModel.class);
    }

    public static String[] getArrayNhiThapBatTu(Context context) {
        try {
            // An empty array counts as not loaded, so the next call reads the resource again.
            if (GlobalData.arrayThapNhiBatTu == null || GlobalData.arrayThapNhiBatTu.length == 0) {
                GlobalData.arrayThapNhiBatTu = context.getResources().getStringArray(R.array.nhi_thap_bat_tu_star);
            }
        } catch (Exception ex) {
            // After a failure the field is null, so the caller gets null and the next call retries
            // the load.
            arrayThapNhiBatTu = null;
            ex.printStackTrace();
        }
        return GlobalData.arrayThapNhiBatTu;
    }

    public static ArrayList<ThapNhiBatTu.ThapNhiBatTuModel> getArrayThapNhiBatTuModel(Context context) {
        try {
            // The field is cleared before each load, so the result is whatever Utils.load28BatTu
            // leaves there. With a null context, the field stays null and null is returned.
            arrayThapNhiBatTuModel = null;
            if (context != null)
                Utils.load28BatTu(context);
        } catch (Exception ex) {
            arrayThapNhiBatTuModel = null;
            ex.printStackTrace();
        }
        return arrayThapNhiBatTuModel;
    }

    /**
     * Names of the 24 solar terms, from Lập xuân on (the order of LVNCore.getConstNormal).
     */
    public static String[] getArrayTietkhi(Context context) {
        // No try block here, so a resource lookup failure reaches the caller. The context is used
        // only when nothing is cached yet.
        if (GlobalData.arrayTietkhi == null || GlobalData.arrayTietkhi.length == 0) {
            GlobalData.arrayTietkhi = context.getResources().getStringArray(R.array.array_tietkhi);
        }
        return GlobalData.arrayTietkhi;
    }

    /**
     * Icon of each solar term, in the order of getArrayTietkhi.
     */
    public static ArrayList getArrayTietkhiIcon() {
        if (arrayTietkhiIcon.isEmpty()) {
            // Adds 24 entries of the same drawable, one per solar term, so index i lines up with
            // getArrayTietkhi()[i]. After the first call the list is non-empty and is not filled
            // again.
            for (int i = 0; i < 24; i++) {
                arrayTietkhiIcon.add(R.drawable.icon_tietkhi);
            }
        }
        return arrayTietkhiIcon;
    }

    private static Executor executor = null;

    /**
     * Returns the ten stems in cycle order, index 0 "Giáp" through index 9 "Quý"; for example,
     * get(2) is "Bính". The list is rebuilt only when the cached one is null or empty.
     */
    public static ArrayList<String> getListCanName() {
        try {
            if (GlobalData.canNameArray == null || GlobalData.canNameArray.size() == 0) {
                if (GlobalData.canNameArray != null) {
                    GlobalData.canNameArray.clear();
                }
                GlobalData.canNameArray = new ArrayList();
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Giáp");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Ất");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Bính");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Đinh");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Mậu");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Kỷ");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Canh");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Tân");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Nhâm");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
                canNameArray.add("Quý");
                canNameArray.ensureCapacity(canNameArray.size() + 1);
            }
        } catch (Exception ex) {
            // On failure an empty list is cached and returned, so the next call tries to build it
            // again.
            GlobalData.canNameArray = new ArrayList<>();
            ex.printStackTrace();
        }
        return GlobalData.canNameArray;
    }

    /**
     * Returns the twelve branches in cycle order, index 0 "Tí" through index 11 "Hợi"; for
     * example, get(6) is "Ngọ". An exception here is only logged, and the list is returned as it
     * stands.
     */
    public static ArrayList<String> getListChiName() {
        try {
            if (GlobalData.chiNameArray == null || GlobalData.chiNameArray.size() == 0) {
                if (GlobalData.chiNameArray != null) {
                    GlobalData.chiNameArray.clear();
                }
                GlobalData.chiNameArray = new ArrayList();
                chiNameArray.add("Tí");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Sửu");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Dần");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Mão");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Thìn");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Tỵ");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Ngọ");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Mùi");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Thân");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Dậu");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Tuất");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
                chiNameArray.add("Hợi");
                chiNameArray.ensureCapacity(chiNameArray.size() + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return GlobalData.chiNameArray;
    }
}
