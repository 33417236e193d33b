/*
 * All state here is static and shared. The solar-term list is filled by a static initializer when
 * the class loads, so it is ready even before init runs. Fonts, sizes, identity and saved flags
 * keep their defaults (null, 0, empty string or false) until init. The city list, the two digit
 * maps and the home settings are built on the first getter call and cached. Every later call
 * returns that same object, so a change made through one caller is seen by all the others.
 */
package com.norrolin.lichviet.khamphaold.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.model.TietKhiObject;
import com.norrolin.lichviet.model.home.SettingHomeModel;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * App-wide values shared by the screens: fonts, screen size, app and device identity and a few
 * fixed tables. init(Context) fills them once when the app starts.
 */
public class Global {
    /**
     * Null until init runs. After init, tfHeader and tfMedium point to the same Typeface object.
     */
    public static Typeface tfHeader;
    public static Typeface tfMedium;
    public static Typeface tfContent;
    public static Typeface tfBoldItalic;

    /**
     * Taken from the resources' display metrics, and also copied into Constant.screenWidth and
     * Constant.screenHeight.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Comes from Display.getRealSize, which does not subtract system decorations, so it can be
     * larger than screenHeight.
     */
    public static int rawScreenHeight;
    /**
     * A third of screenWidth using integer division: 1080 gives 360, and 1081 also gives 360.
     */
    public static int width_thumb_cover_image_event;

    /**
     * Stays empty if the package lookup in init fails, since the exception is only logged.
     */
    public static String versionName = "";
    public static int versionCode;
    public static String packageName = "";
    /**
     * Filled in init from the system ANDROID_ID setting.
     */
    public static String deviceId = "";
    public static String deviceName = "";

    /** Last letter and title chosen on the dream-reading wheels. */
    public static int alpha_giaimong;
    public static int title_giaimong;

    public static boolean isWatchIntroduce;
    /**
     * Loaded in init from the key IS_OPEN_WHY_ADS in Utils' preferences, defaulting to false.
     */
    public static boolean isOpenWhyAds;

    /** Weekday labels indexed by getDayInWeek() - 1 (Monday first, as SolarDate and LVNCore count). */
    public static ArrayList<String> g_arrayThuTinhNgay = new ArrayList<>(Arrays.asList(
            "Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ sáu", "Thứ bảy", "Chủ nhật"));

    /** The 24 solar terms in calendar order from Tiểu hàn, with their usual solar dates. */
    public static ArrayList<TietKhiObject> arrayTietKhi = new ArrayList<>();

    /**
     * Each row holds the name, the meaning and the day/month. Note that TietKhiObject takes them
     * in a different order: name, date, then meaning.
     */
    private static final String[][] TIET_KHI = {
            {"Tiểu hàn", "Rét nhẹ", "06/01"}, {"Đại hàn", "Rét đậm", "20/01"},
            {"Lập xuân", "Bắt đầu mùa xuân", "04/02"}, {"Vũ thủy", "Mưa ẩm", "19/02"},
            {"Kinh trập", "Sâu nở", "06/03"}, {"Xuân phân", "Giữa xuân", "21/03"},
            {"Thanh minh", "Trời trong sáng", "05/04"}, {"Cốc vũ", "Mưa rào", "20/04"},
            {"Lập hạ", "Bắt đầu mùa hè", "06/05"}, {"Tiểu mãn", "Lũ nhỏ, duối vàng", "21/05"},
            {"Mang chủng", "Chòm sao tua rua mọc", "06/06"}, {"Hạ chí", "Giữa hè", "21/06"},
            {"Tiểu thử", "Nóng nhẹ", "07/07"}, {"Đại thử", "Nóng oi", "23/07"},
            {"Lập thu", "Bắt đầu mùa thu", "08/08"}, {"Xử thử", "Mưa ngâu", "23/08"},
            {"Bạch lộ", "Nắng nhạt", "08/09"}, {"Thu phân", "Giữa thu", "23/09"},
            {"Hàn lộ", "Mát mẻ", "08/10"}, {"Sương giáng", "Sương mù xuất hiện", "23/10"},
            {"Lập đông", "Bắt đầu mùa đông", "07/11"}, {"Tiểu tuyết", "Tuyết xuất hiện", "22/11"},
            {"Đại tuyết", "Tuyết dày", "07/12"}, {"Đông chí", "Giữa đông", "22/12"}};

    static {
        // Runs once at class load, so the list always starts with the 24 rows in table order.
        // Every entry gets the same icon.
        for (String[] t : TIET_KHI) {
            arrayTietKhi.add(new TietKhiObject(t[0], t[2], t[1], R.drawable.icon_tietkhi));
        }
    }

    /**
     * Built lazily by the getters below and then kept for the life of the process.
     */
    private static SettingHomeModel settingHomeModel;
    private static ArrayList<CityModel> listCityModel;
    private static HashMap<String, Integer> numberThuong;
    private static HashMap<String, Integer> numberNgayLe;

    /**
     * Reads fonts, screen size, app version, device identity and the saved settings. Called once
     * by the launcher before any screen is shown.
     */
    public static void init(Context context) {
        // Only one asset font is loaded; the other faces are built from the system default.
        tfMedium = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf");
        tfHeader = tfMedium;
        tfContent = Typeface.DEFAULT;
        tfBoldItalic = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Constant gets the same values, so code that reads either class sees the same size.
        Constant.screenWidth = screenWidth;
        Constant.screenHeight = screenHeight;
        Point real = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(real);
        rawScreenHeight = real.y;
        // Recomputed from the new screenWidth every time init runs.
        width_thumb_cover_image_event = screenWidth / 3;

        packageName = context.getPackageName();
        // If the package lookup throws, versionName and versionCode keep their earlier values: ""
        // and 0 on a first run.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Manufacturer and model joined by one space.
        deviceName = Build.MANUFACTURER + " " + Build.MODEL;

        // The two dream-wheel values come from the default preferences, while the ads flag and
        // home settings come from Utils' preferences. Each key has to be read from the store it
        // was written to.
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
        alpha_giaimong = defaults.getInt("alpha_giaimong", 0);
        title_giaimong = defaults.getInt("title_giaimong", 0);
        isOpenWhyAds = Utils.getSharedPreferences(context).getBoolean("IS_OPEN_WHY_ADS", false);
        String setting = Utils.getSharedPreferences(context).getString("home_view_setting_key", "");
        // saved home settings apply to premium users only, as the home view and its editor read them
        if (!TextUtils.isEmpty(setting) && MainActivity.isPremiumUser()) {
            settingHomeModel = new Gson().fromJson(setting, SettingHomeModel.class);
        }
    }

    /**
     * Creates a default model only when none exists, then returns that same instance every time
     * until setSettingHomeModel replaces it.
     */
    public static SettingHomeModel getSettingHomeModel() {
        if (settingHomeModel == null) {
            settingHomeModel = new SettingHomeModel();
        }
        return settingHomeModel;
    }

    /**
     * Passing null is allowed; the next get then creates a new default.
     */
    public static void setSettingHomeModel(SettingHomeModel model) {
        settingHomeModel = model;
    }

    /** Cities offered for the weather; name is shown, cityName is what the weather service knows. */
    public static ArrayList<CityModel> getListCityModel() {
        // Built on the first call only. Ids are 1-based in table order, so Hà Nội is 1 and Hạ Long
        // is 10.
        if (listCityModel == null) {
            String[][] cities = {{"Hà Nội", "Hanoi"}, {"Hồ Chí Minh", "Ho Chi Minh City"}, {"Hải Phòng", "Haiphong"},
                    {"Đà Nẵng", "Da Nang"}, {"Cần Thơ", "Can Tho"}, {"Huế", "Hue"}, {"Nha Trang", "Nha Trang"},
                    {"Đà Lạt", "Da Lat"}, {"Vinh", "Vinh"}, {"Hạ Long", "Ha Long"}};
            listCityModel = new ArrayList<>();
            for (int i = 0; i < cities.length; i++) {
                // Each CityModel gets the id, then the display name, then the name the weather
                // service uses.
                listCityModel.add(new CityModel(i + 1, cities[i][0], cities[i][1]));
            }
        }
        return listCityModel;
    }

    /** Digit ("0".."9") to the drawable of that digit on an ordinary day. */
    public static HashMap<String, Integer> getNumberThuong() {
        // The map is built on the first call and reused after that.
        if (numberThuong == null) {
            numberThuong = digits(R.drawable.number_thuong_0, R.drawable.number_thuong_1, R.drawable.number_thuong_2,
                    R.drawable.number_thuong_3, R.drawable.number_thuong_4, R.drawable.number_thuong_5,
                    R.drawable.number_thuong_6, R.drawable.number_thuong_7, R.drawable.number_thuong_8,
                    R.drawable.number_thuong_9);
        }
        return numberThuong;
    }

    /** Digit ("0".."9") to the drawable of that digit on a holiday. */
    public static HashMap<String, Integer> getNumberNgayLe() {
        if (numberNgayLe == null) {
            numberNgayLe = digits(R.drawable.number_ngayle_0, R.drawable.number_ngayle_1, R.drawable.number_ngayle_2,
                    R.drawable.number_ngayle_3, R.drawable.number_ngayle_4, R.drawable.number_ngayle_5,
                    R.drawable.number_ngayle_6, R.drawable.number_ngayle_7, R.drawable.number_ngayle_8,
                    R.drawable.number_ngayle_9);
        }
        return numberNgayLe;
    }

    /**
     * Keys are the argument positions written as strings, so the third id is stored under "2". Ten
     * ids therefore give the keys "0" to "9".
     */
    private static HashMap<String, Integer> digits(int... ids) {
        HashMap<String, Integer> map = new HashMap<>();
        for (int i = 0; i < ids.length; i++) {
            map.put(String.valueOf(i), ids[i]);
        }
        return map;
    }

    /** The downloaded daily backgrounds (BackgroundN.jpg) in filesDir/Day. */
    public static ArrayList<String> getArrayDailyBackground(Context context) {
        ArrayList<String> result = new ArrayList<>();
        // File.list returns null when the Day folder does not exist or cannot be read; the null
        // check turns that into an empty list.
        String[] names = new File(context.getFilesDir(), "Day").list();
        if (names != null) {
            for (String name : names) {
                // Keeps only names that begin with "Background". The order is whatever File.list
                // returns, which is not guaranteed to be sorted.
                if (name.startsWith("Background")) {
                    result.add(name);
                }
            }
        }
        return result;
    }
}
