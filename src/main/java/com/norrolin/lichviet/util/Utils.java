/*
 * Gathers the app's static helpers, most of them stateless conversions, tables and intent builders
 * that any screen may call. Some of them share global state: the preference file "LICH_VIET_PREF"
 * holds JSON written with Gson; GlobalData holds the calendar map and the mansion table;
 * MainActivity's static instance and fields hold the country list, the user and the click counts.
 * Two caches live in this class itself: the home tool list, which is built on first use and
 * refilled in place, and the one full-screen native ad dialog, which is dismissed before a new one
 * is shown. The premium reminder is split across three steps: enable stores the time and code and
 * sets an alarm, cancel clears both, and both build the same PendingIntent so that cancel can find
 * the alarm.
 */
package com.norrolin.lichviet.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minotro.lichvietnam.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.alarm.PremiumReceiver;
import com.norrolin.lichviet.callback.OnEditTextDialog;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.countupdown.interfaces.IFinishChooseImage;
import com.norrolin.lichviet.dialog.DialogNativeDailyFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXungModel;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.login.viewmodel.CountryCode;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.norrolin.lichviet.model.HoangDaoHour;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.model.LHDGModel;
import com.norrolin.lichviet.model.NumberItemKhamPhaClick;
import com.norrolin.lichviet.model.SpecialDayModel;
import com.norrolin.lichviet.model.SuatChieuModel;
import com.norrolin.lichviet.model.ThapNhiBatTu;
import com.norrolin.lichviet.model.TuoiXung;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserConfig;
import com.norrolin.lichviet.tuvi.model.ZodiacModel;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.notification.Notification;

import org.osmdroid.util.GeoPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

/**
 * Shared helpers of every screen: the app preferences, analytics, sharing, image-loading options,
 * unit and text conversions, the full-screen ad hand-off and a few fixed calendar tables.
 */
public class Utils {

    // ---------------------------------------------------------------- preferences and saved state

    /** The app's one preference file; every screen reads and writes its settings here. */
    public static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app. Every getter and setter below goes through this
        // call, so all keys share the one file.
        return context.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
    }

    public static UserConfig getUserConfig(Context context) {
        // When nothing is stored yet, Gson reads the default "" as null, and a fresh UserConfig is
        // returned instead, so callers never get null from here.
        UserConfig config = new Gson().fromJson(getSharedPreferences(context).getString("USER_CONFIG_KEY", ""), UserConfig.class);
        return config != null ? config : new UserConfig();
    }

    public static void updateUserConfig(Context context, UserConfig userConfig) {
        // commit() writes the file before returning, so a read right after this sees the new
        // config; it blocks the calling thread while it writes.
        getSharedPreferences(context).edit().putString("USER_CONFIG_KEY", new Gson().toJson(userConfig)).commit();
    }

    /** Stored under the key the login flow writes and the event sync reads. */
    public static void updateUserInfo(Context context, UserArray.UserModel userInfo) {
        // Also written with commit(), so the stored user is on disk before the caller goes on.
        getSharedPreferences(context).edit().putString("USER_INFO_KEY", new Gson().toJson(userInfo)).commit();
    }

    public static NumberItemKhamPhaClick getItemKhamPhaClick(Context context) {
        // Like getUserConfig, this falls back to a fresh object when no JSON is stored.
        NumberItemKhamPhaClick click = new Gson().fromJson(getSharedPreferences(context).getString("ITEM_KHAM_PHA_CLICK", ""), NumberItemKhamPhaClick.class);
        return click != null ? click : new NumberItemKhamPhaClick();
    }

    public static void updateItemKhamPhaClick(Context context, NumberItemKhamPhaClick itemKhamPhaClick) {
        // Unlike the config setters, apply() writes in the background. A read through
        // getItemKhamPhaClick in the same process still sees the new value at once.
        getSharedPreferences(context).edit().putString("ITEM_KHAM_PHA_CLICK", new Gson().toJson(itemKhamPhaClick)).apply();
    }

    /** Keeps the list of followed films in step with a follow or unfollow, matched by film id. */
    public static void updateSharePreferenceFilmFollow(boolean isFollow, FilmModel filmModel, Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        // The TypeToken subclass carries the generic type ArrayList<FilmModel> to Gson, which a
        // plain class literal cannot do.
        ArrayList<FilmModel> films = new Gson().fromJson(prefs.getString("LIST_FILM_FOLLOW", ""), new TypeToken<ArrayList<FilmModel>>() {
        }.getType());
        // Nothing stored yet (the default "" reads as null) starts an empty list.
        if (films == null) films = new ArrayList<>();
        // The loop walks backwards so that removing an entry does not shift the indexes still to
        // be checked. It removes every entry with this id, which also drops any duplicates.
        for (int i = films.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(films.get(i).getId(), filmModel.getId())) films.remove(i);
        }
        // A follow appends the film at the end. Following again a film already in the list moves
        // it from its old place to the end.
        if (isFollow) films.add(filmModel);
        prefs.edit().putString("LIST_FILM_FOLLOW", new Gson().toJson(films)).apply();
    }

    /** The signed-in Google accounts' calendars by account email, loaded once from the cache. */
    public static HashMap<String, CalendarListModel> getMapCalendarList(Context context) {
        // The cache is read only while the shared map is empty. If the stored list is empty too,
        // the read repeats on each call.
        if (GlobalData.mapCalendarList.isEmpty()) {
            ArrayList<CalendarListModel> list = new Gson().fromJson(getSharedPreferences(context).getString("GOOGLE_CALENDAR_LIST", ""),
                    new TypeToken<ArrayList<CalendarListModel>>() {
                    }.getType());
            if (list != null) loadCalendarListModel(list);
        }
        // This returns the shared map itself, so a change the caller makes shows up everywhere the
        // map is used.
        return GlobalData.mapCalendarList;
    }

    public static void loadCalendarListModel(ArrayList<CalendarListModel> list) {
        // Clearing first makes the map hold only the given list. Two calendars with the same email
        // keep the later one.
        GlobalData.mapCalendarList.clear();
        for (CalendarListModel model : list) {
            GlobalData.mapCalendarList.put(model.getEmail(), model);
        }
    }

    /** Fills MainActivity's country list (dial codes) from assets/country_code.json. */
    public static void loadCountryCode(Context context) {
        // Try-with-resources closes the asset reader on both paths. Any failure, such as a missing
        // asset, bad JSON or no MainActivity instance, is printed and swallowed; a failure before
        // the clear leaves the previous list.
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("country_code.json"), "UTF-8")) {
            ArrayList<CountryCode> list = new Gson().fromJson(reader, new TypeToken<ArrayList<CountryCode>>() {
            }.getType());
            // MainActivity.getInstance() must be non-null here; otherwise the NullPointerException
            // lands in the catch below and the list is not filled.
            MainActivity.getInstance().listCountryCode.clear();
            MainActivity.getInstance().listCountryCode.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Fills GlobalData's table of the 28 lunar mansions from assets/nhi_thap_bat_tu.json. */
    public static void load28BatTu(Context context) {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("nhi_thap_bat_tu.json"), "UTF-8")) {
            // When reading or parsing fails, the field keeps whatever it held before.
            GlobalData.arrayThapNhiBatTuModel = new Gson().fromJson(reader, new TypeToken<ArrayList<ThapNhiBatTu.ThapNhiBatTuModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- analytics

    public static void logEvent(Context context, String action, String category, String label) {
        // The action becomes the Firebase event name, and category and label are sent as two
        // string parameters.
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("label", label);
        FirebaseAnalytics.getInstance(context).logEvent(action, bundle);
    }

    /**
     * The bundle is passed on unchanged, so the caller chooses every parameter name.
     */
    public static void logEvent_v2(Context context, String eventName, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }

    public static void logEventShare(Context context, String contentType, String itemId) {
        Bundle bundle = new Bundle();
        // These are Firebase's standard SHARE parameters, so the events count in its built-in
        // share reports.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SHARE, bundle);
    }

    public static void logEventSignup(Context context, String method) {
        Bundle bundle = new Bundle();
        // The method string, for example which account type was used, becomes the standard METHOD
        // parameter of SIGN_UP.
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    public static void logCompleteGuideEvent(Context context) {
        // A null bundle sends the event with no parameters.
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, null);
    }

    public static void trackFirebaseScreen(Context context, String screenName) {
        // The screen name is used as the event name itself, not as a screen_view parameter.
        FirebaseAnalytics.getInstance(context).logEvent(screenName, null);
    }

    public static void setUserFirebaseAnalytic(Context context) {
        // The user id is set only while someone is signed in; nothing here clears it after
        // sign-out.
        if (MainActivity.userInfo != null) {
            FirebaseAnalytics.getInstance(context).setUserId(String.valueOf(MainActivity.userInfo.getId()));
        }
    }

    // ---------------------------------------------------------------- units and text

    public static int convertDpToPixel(float dp, Context context) {
        // The dp value is scaled by the display density and rounded to the nearest pixel; 16 dp at
        // density 2.0 gives 32 px, and 10.3 dp at 1.5 gives 15.45, rounded to 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int convertSpToPixel(float sp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The window draws under the status bar; the spacer view at the top takes its height. */
    public static void setPaddingStatusBarRel(View statusBar, Context context) {
        // Both layout kinds share one body, because only the height of the layout params is set.
        setStatusBarHeight(statusBar, context);
    }

    public static void setPaddingStatusBarLin(View statusBar, Context context) {
        setStatusBarHeight(statusBar, context);
    }

    private static void setStatusBarHeight(View statusBar, Context context) {
        // A view without layout params, because it has not been given any by a parent, is left as
        // it is.
        if (statusBar != null && statusBar.getLayoutParams() != null) {
            statusBar.getLayoutParams().height = getStatusBarHeight(context);
            statusBar.requestLayout();
        }
    }

    /** Lower case without Vietnamese marks ("Đà Nẵng" gives "da nang"), for searching. */
    public static String convertStringUTF8(String text) {
        if (text == null) return "";
        // NFD splits each accented letter into its base letter followed by combining marks, and
        // \p{M} removes those marks. 'ẵ' becomes 'a', for example.
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        // 'đ' and 'Đ' are separate letters, not a base with a mark, so NFD leaves them whole and
        // they are swapped here. Locale.ROOT lowers the case the same way whatever the device
        // language is.
        return plain.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }

    /** The base letter in upper case ('ấ' gives 'A', 'đ' gives 'D'), for alphabet indexes. */
    public static char convertCharUTF8(char c) {
        // The character goes through convertStringUTF8 and the first character of the result is
        // upper-cased: 'Ư' gives "u", then 'U'.
        return Character.toUpperCase(convertStringUTF8(String.valueOf(c)).charAt(0));
    }

    public static String uppercaseFirstLetter(String text) {
        // Null and "" come back unchanged.
        if (TextUtils.isEmpty(text)) return text;
        // Only the first character changes. toUpperCase() without a locale follows the device
        // language.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static String removeHtmlTagFromText(String text) {
        if (text == null) return "";
        // Everything from a '<' to the next '>' is removed, and "&nbsp;" is the only entity turned
        // back into text: "<p>Xin&nbsp;chào</p>" gives "Xin chào".
        return text.replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
    }

    public static String getContentComment(String content) {
        // Trimming after the tags are removed also drops the spaces that an "&nbsp;" at either end
        // turned into.
        return removeHtmlTagFromText(content).trim();
    }

    /** A score with its thousands grouped by dots, as written in Vietnamese: "1234567" gives "1.234.567". */
    public static String formatNumber(String number) {
        try {
            // The vi-VN format groups thousands with dots. Text that is not a whole number, such
            // as "12,5", and also null, comes back unchanged through the catch.
            return NumberFormat.getInstance(new Locale("vi", "VN")).format(Long.parseLong(number.trim()));
        } catch (Exception e) {
            return number;
        }
    }

    /** "HH:mm" in 24-hour mode, otherwise "hh:mm SA" (morning) or "hh:mm CH" (afternoon). */
    public static String getFormatTime(boolean isMode24, int minute, int hour) {
        // The morning marker is chosen from the 0-23 hour before it is turned into a 12-hour
        // value: hour 11 gives SA and hour 12 gives CH.
        if (isMode24) return getTimeFormatWithoutGrub(true, minute, hour);
        return getTimeFormatWithoutGrub(false, minute, hour) + (hour < 12 ? " SA" : " CH");
    }

    /** Like getFormatTime without the SA/CH marker. */
    public static String getTimeFormatWithoutGrub(boolean isMode24, int minute, int hour) {
        // In 12-hour mode, 0 and 12 both show as 12 and 13 shows as 1. Hour 0 with minute 5 gives
        // "12:05", and getFormatTime adds " SA" to make "12:05 SA".
        int h = isMode24 ? hour : (hour % 12 == 0 ? 12 : hour % 12);
        // %02d pads to two digits, and Locale.ROOT keeps the digits Western on any device.
        return String.format(Locale.ROOT, "%02d:%02d", h, minute);
    }

    public static int convertCelsiusToFahrenheit(int celsius) {
        // celsius * 9 is an int, and dividing by 5f makes the rest float, so no fraction is lost
        // before rounding: 37 gives 333 / 5 = 66.6, plus 32 = 98.6, rounded to 99.
        return Math.round(celsius * 9 / 5f + 32);
    }

    /** Wind speed from m/s (as the weather service sends it) to km/h. */
    public static int convertWindSpeedToKm(String metersPerSecond) {
        try {
            // One m/s is 3.6 km/h: "5.5" gives 19.8, rounded to 20. Text that is not a number, and
            // null, give 0.
            return Math.round(Float.parseFloat(metersPerSecond) * 3.6f);
        } catch (Exception e) {
            return 0;
        }
    }

    public static double getDistanceInMiles(GeoPoint from, GeoPoint to) {
        // osmdroid gives the distance in metres, and a mile is 1609.344 m.
        return from.distanceToAsDouble(to) / 1609.344;
    }

    public static int getRandomNumber(int min, int max, Random random) {
        // Both ends are included: min 3 and max 5 make nextInt(3) return 0 to 2, so the result is
        // 3 to 5. A max below min makes nextInt throw.
        return min + random.nextInt(max - min + 1);
    }

    public static String md5(String text) {
        try {
            // The text is hashed as UTF-8 bytes, so Vietnamese letters hash the same way on every
            // device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 makes BigInteger read the 16 bytes as a positive number, and %032x pads
            // with leading zeros, so the result is always 32 hex digits. Any failure, including
            // null text, gives "".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    public static String convertMapToJson(Map<String, String> map) {
        // A null map gives the JSON text "null".
        return new Gson().toJson(map);
    }

    /** A show time read by Gson as a plain map (inside a list of unknown type) made into its model. */
    public static SuatChieuModel convertMapToSuatChieu(Map<?, ?> map) {
        Gson gson = new Gson();
        // The map becomes a JSON tree and is then read as SuatChieuModel, so each map key fills
        // the model field of the same name. Keys that match no field are ignored.
        return gson.fromJson(gson.toJsonTree(map), SuatChieuModel.class);
    }

    public static LHDGModel convertArticleToLHDG(ArticleModel article) {
        // The article's fields are copied one by one into the LHDG model. Any field added to both
        // models must be added here as well.
        LHDGModel model = new LHDGModel();
        model.setIdLHDG(article.getId());
        model.setIdCate(article.getCategory_id());
        model.setTitleLHDG(article.getTitle());
        model.setDescLHDG(article.getDescription());
        model.setContentLHDG(article.getContent());
        model.setImageUrl(article.getImage_url());
        model.setStatusLHDG(article.getStatus());
        model.setViewLHDG(article.getView());
        model.setLikeLHDG(article.getLike());
        model.setTotalLike(article.getTotalLike());
        model.setCommentLHDG(article.getComment());
        model.setCreateBy(article.getCreate_by());
        model.setCreateTime(article.getCreate_time());
        model.setModifyBy(article.getModify_by());
        model.setModifyTime(article.getModify_time());
        model.setMetadata(article.getMetadata());
        // convertMetadata is passed the same metadata that was stored just above.
        model.convertMetadata(article.getMetadata());
        return model;
    }

    /** Accounts are linked as "type_value" ("facebook_123", "google_a@b.com"): the value part. */
    public static String getEmailFromSignal(String signal) {
        if (signal == null) return "";
        int index = signal.indexOf('_');
        return index >= 0 ? signal.substring(index + 1) : signal;
    }

    /** The Facebook gender ("male"/"female") in the account's words. */
    public static String getGender(String facebookGender) {
        // The comparison ignores case, and anything other than the two values, including null,
        // gives "".
        if ("male".equalsIgnoreCase(facebookGender)) return "Nam";
        if ("female".equalsIgnoreCase(facebookGender)) return "Nữ";
        return "";
    }

    /** The name under which the phone's contacts know this number, else the name given, else the e-mail. */
    public static String getFriendName(String phone, String email, String name) {
        // The fallback is the given name when it is set, else the email, else "".
        String given = !TextUtils.isEmpty(name) ? name : email == null ? "" : email;
        Context context = MainActivity.getInstance();
        // Without a context, a phone or the contacts permission, the query is never made, so it
        // cannot fail with a SecurityException.
        if (context == null || TextUtils.isEmpty(phone)
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return given;
        }
        // The number is URI-encoded so that characters such as '+' reach the lookup intact, and
        // PhoneLookup matches the number in the forms the contacts store it.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        // Only DISPLAY_NAME is read. Try-with-resources closes the cursor, also when the query
        // returned one and nothing matched.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // The first matching contact wins when several share the number.
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return given;
    }

    /** The weather city named in an address, compared without marks or case. */
    public static CityModel findCityModel(String address) {
        if (TextUtils.isEmpty(address)) return null;
        // Both sides lose their marks and case, and the city only has to appear somewhere in the
        // address: "Quận 1, Hồ Chí Minh" becomes "quan 1, ho chi minh", which contains "ho chi
        // minh". The first city in list order that matches is returned.
        String plain = convertStringUTF8(address);
        for (CityModel city : Global.getListCityModel()) {
            if (plain.contains(convertStringUTF8(city.getName()))) return city;
        }
        return null;
    }

    /** The cinema-list city for other spellings of the two big cities, or "" when unknown. */
    public static String getCity(String city) {
        // After marks are removed, everything but letters and spaces is dropped: "TP. HCM" becomes
        // "tp hcm", in which \bhcm\b finds a whole word, while "TP.HCM" becomes "tphcm" and does
        // not match. A null city becomes "" and gives "".
        String plain = convertStringUTF8(city).replaceAll("[^a-z ]", "").trim();
        if (plain.contains("ho chi minh") || plain.contains("sai gon") || plain.contains("saigon") || plain.matches(".*\\bhcm\\b.*")) {
            return "Hồ Chí Minh";
        }
        // "Hà Nội" and "HANOI" both match here, after marks and case are removed.
        if (plain.contains("ha noi") || plain.contains("hanoi")) {
            return "Hà Nội";
        }
        return "";
    }

    public static String getYoutubeVideoId(String url) {
        if (url == null) return "";
        // The id is the 11 characters after "v=", "youtu.be/", "embed/" or "/v/"; only the first
        // match is used, and text after the id, such as a time parameter, is left out.
        Matcher matcher = Pattern.compile("(?:v=|youtu\\.be/|embed/|/v/)([A-Za-z0-9_-]{11})").matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    // ---------------------------------------------------------------- calendar tables

    /**
     * The greeting-card category of a special day, -1 for an ordinary day. solar and lunar are
     * {year, month, day}; daysInLunarMonth tells the last two days of the year (Tết eve).
     */
    public static int getCategorySpecialDay(int[] solar, int[] lunar, int daysInLunarMonth) {
        int lunarMonth = lunar[1], lunarDay = lunar[2];
        // The lunar check comes first, so the Tết period wins over any solar holiday that falls in
        // it. With a 30-day twelfth month, days 29 and 30 match; with 29 days, days 28 and 29
        // match. Days 1 to 3 of the first month match too.
        if ((lunarMonth == 12 && lunarDay >= daysInLunarMonth - 1) || (lunarMonth == 1 && lunarDay < 4)) return 70;
        int month = solar[1], day = solar[2];
        // The solar holidays are matched by day and month only, so the year plays no part.
        if (day == 8 && month == 3) return 71;
        if (day == 14 && month == 2) return 69;
        if (day == 25 && month == 12) return 74;
        if (day == 20 && month == 11) return 80;
        if (day == 20 && month == 10) return 78;
        if (day == 31 && month == 10) return 79;
        return -1;
    }

    /** The downloaded background of the given special-day type, "" when there is none. */
    public static String getFileNameForSpecialDay(ArrayList<SpecialDayModel> specialDayModels, int type) {
        // A null list gives "" as if no model matched, and the first model of the type wins.
        if (specialDayModels != null) {
            for (SpecialDayModel model : specialDayModels) {
                if (model.getType() == type) return model.getFileName();
            }
        }
        return "";
    }

    /**
     * The six good (hoàng đạo) hours of a day whose earthly branch is chi: Tí and Ngọ days have Tí,
     * Sửu, Mão, Ngọ, Thân, Dậu; each following pair of branches shifts the pattern by two hours.
     */
    public static ArrayList<HoangDaoHour> getHoangdaoHourList(String chi) {
        // The hours are looked up by branch name in GlobalData's list, which runs from Tí to Hợi.
        // The same list names the hours below.
        ArrayList<String> chiNames = GlobalData.getListChiName();
        int start = chiNames.indexOf(chi);
        ArrayList<HoangDaoHour> result = new ArrayList<>();
        // A chi that is not in the list gives an empty list.
        if (start < 0) return result;
        // These are the positions of the good hours on a Tí day: Tí, Sửu, Mão, Ngọ, Thân and Dậu.
        int[] pattern = {0, 1, 3, 6, 8, 9};
        // Branches six apart share a pattern, hence start % 6. Sửu (1) shifts by 2 to Dần, Mão,
        // Tị, Thân, Tuất and Hợi.
        int shift = 2 * (start % 6);
        ArrayList<Integer> hours = new ArrayList<>();
        for (int p : pattern) hours.add((p + shift) % 12);
        // Sorting after the modulo keeps the hours in clock order when the shift wraps past Hợi.
        // For Thìn (4), the shift of 8 gives 8, 9, 11, 2, 4, 5, which sorts to 2, 4, 5, 8, 9, 11.
        Collections.sort(hours);
        for (int h : hours) {
            // Period h runs from 2h-1 to 2h+1 o'clock, with the start taken mod 24: Tí (0) is 23
            // to 1 and Sửu (1) is 1 to 3.
            result.add(new HoangDaoHour(chiNames.get(h), (h * 2 + 23) % 24, h * 2 + 1));
        }
        return result;
    }

    /** The ages in conflict with the given stem and branch (indexes from Giáp and Tí). */
    public static ArrayList<TuoiXung> getInfoTuoiXung(int can, int chi) {
        ArrayList<TuoiXung> result = new ArrayList<>();
        // The name is written out in full because the imported model class has the same simple
        // name, TuoiXung.
        for (TuoiXungModel model : com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXung.sharedInstance().danhsachTuoiXungVoiThienCan(can, chi)) {
            // The stem and branch indexes that the engine returns pick the names from GlobalData's
            // lists, and the branch index also picks the animal icon.
            result.add(new TuoiXung(GlobalData.getListCanName().get(model.getiThienCan()),
                    GlobalData.getListChiName().get(model.getiDiachi()), getIconConGiap(model.getiDiachi())));
        }
        return result;
    }

    private static int getIconConGiap(int chi) {
        // The icons are in branch order, Tí to Hợi, matching getListChiName. A chi outside 0 to 11
        // throws ArrayIndexOutOfBoundsException.
        int[] icons = {R.drawable.i_ty_tvhn, R.drawable.i_suu_tvhn, R.drawable.i_dan_tvhn, R.drawable.i_mao_tvhn,
                R.drawable.i_thin_tvhn, R.drawable.i_ran_tvhn, R.drawable.i_ngo_tvhn, R.drawable.i_mui_tvhn,
                R.drawable.i_than_tvhn, R.drawable.i_dau_tvhn, R.drawable.i_tuat_tvhn, R.drawable.i_hoi_tvhn};
        return icons[chi];
    }

    /** The twelve two-hour periods, Tí to Hợi, each with its middle hour. */
    public static List<ZodiacModel> getAllZodiacs() {
        ArrayList<ZodiacModel> result = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ZodiacModel model = new ZodiacModel();
            model.setName(GlobalData.getListChiName().get(i));
            // The hour is the middle of the period: 0 for Tí and 12 for Ngọ.
            model.setHour(2 * i);
            // i = 0 gives "23h - 1h" and i = 6 gives "11h - 13h".
            model.setRangeHours((2 * i + 23) % 24 + "h - " + (2 * i + 1) + "h");
            result.add(model);
        }
        return result;
    }

    /**
     * Each sign's first day as {month, day}, in id order. The next sign's start is the first day
     * past this sign's end.
     */
    private static final int[][] HOROSCOPE_START = {{3, 21}, {4, 20}, {5, 21}, {6, 22}, {7, 23}, {8, 23},
            {9, 23}, {10, 24}, {11, 23}, {12, 22}, {1, 20}, {2, 19}};
    private static final String[] HOROSCOPE_NAME = {"Bạch Dương", "Kim Ngưu", "Song Tử", "Cự Giải", "Sư Tử",
            "Xử Nữ", "Thiên Bình", "Thiên Yết", "Nhân Mã", "Ma Kết", "Bảo Bình", "Song Ngư"};

    /** The sun sign of a birthday: 0 is Bạch Dương (21/3 - 19/4), then in order to 11, Song Ngư. */
    public static int getIdHoroscopeFromDate(int day, int month) {
        // A date is in sign id when it is on or after the sign's start day in the start month, or
        // before the next sign's start day in the next month. 19/4 is before {4, 20}, so it gives
        // 0, while 20/4 gives 1; 10/1 is before {1, 20}, so it gives 9, Ma Kết, whose range
        // crosses the new year.
        for (int id = 0; id < 12; id++) {
            int[] from = HOROSCOPE_START[id], to = HOROSCOPE_START[(id + 1) % 12];
            if ((month == from[0] && day >= from[1]) || (month == to[0] && day < to[1])) return id;
        }
        // Only a month outside 1 to 12 reaches this line; it gets 0.
        return 0;
    }

    public static ArrayList<CHDObject> getListCHDObj() {
        int[] icons = {R.drawable.icon_topcards_chd_bach_duong, R.drawable.icon_topcards_chd_kim_nguu,
                R.drawable.icon_topcards_chd_song_tu, R.drawable.icon_topcards_chd_cu_giai,
                R.drawable.icon_topcards_chd_su_tu, R.drawable.icon_topcards_chd_xu_nu,
                R.drawable.icon_topcards_chd_thien_binh, R.drawable.icon_topcards_chd_thien_yet,
                R.drawable.icon_topcards_chd_nhan_ma, R.drawable.icon_topcards_chd_ma_ket,
                R.drawable.icon_topcards_chd_bao_binh, R.drawable.icon_topcards_chd_song_ngu};
        ArrayList<CHDObject> result = new ArrayList<>();
        for (int id = 0; id < 12; id++) {
            int[] from = HOROSCOPE_START[id], next = HOROSCOPE_START[(id + 1) % 12];
            Calendar end = Calendar.getInstance();
            // Calendar months count from 0, hence the -1. 2001 is not a leap year. Going back one
            // day from the next sign's start handles the change of month: {4, 20} gives 19/4 and
            // {3, 21} gives 20/3.
            end.set(2001, next[0] - 1, next[1]);
            end.add(Calendar.DAY_OF_MONTH, -1);
            // Both dates are written as "day/month", and the same icon fills both image slots.
            result.add(new CHDObject(id, HOROSCOPE_NAME[id], from[1] + "/" + from[0],
                    end.get(Calendar.DAY_OF_MONTH) + "/" + (end.get(Calendar.MONTH) + 1), icons[id], icons[id]));
        }
        return result;
    }

    // ---------------------------------------------------------------- tool lists

    private static final ArrayList<ItemKhamPhaModel> listHomeTienIch = new ArrayList<>();

    /** The home page's tool tiles, with the "new" counts of MainActivity.itemKhamPhaClick. */
    public static ArrayList<ItemKhamPhaModel> getListHomeTienIch() {
        // The list is built on the first call only; the click counts stay as they were until one
        // of the two update methods refills it. The list returned is the shared one, so a refill
        // changes what earlier callers hold.
        if (listHomeTienIch.isEmpty()) updateListHomeTienIch();
        return listHomeTienIch;
    }

    public static void updateListHomeTienIch() {
        fillHomeTienIch(false);
    }

    public static void updateListHomeTienIchAddTodayInHistory() {
        fillHomeTienIch(true);
    }

    private static void fillHomeTienIch(boolean withTodayInHistory) {
        // When MainActivity has no counts yet, a fresh NumberItemKhamPhaClick stands in, so the
        // tiles show its values instead of throwing.
        NumberItemKhamPhaClick c = MainActivity.itemKhamPhaClick != null ? MainActivity.itemKhamPhaClick : new NumberItemKhamPhaClick();
        // Clearing first lets the list move between the two variants without doubling its tiles.
        listHomeTienIch.clear();
        if (withTodayInHistory) {
            // The history tile, when asked for, comes first.
            listHomeTienIch.add(new ItemKhamPhaModel(18, R.drawable.i_nnnx, "Ngày này năm xưa", c.getNgaynaynamxuaClick()));
        }
        listHomeTienIch.add(new ItemKhamPhaModel(0, R.drawable.i_tuvi, "Tử vi", c.getTuViClick()));
        listHomeTienIch.add(new ItemKhamPhaModel(2, R.drawable.i_cunghoangdao, "Cung\nhoàng đạo", c.getChdClick()));
        listHomeTienIch.add(new ItemKhamPhaModel(3, R.drawable.i_guithiep, "Gửi Thiệp", c.getThiepClick()));
        listHomeTienIch.add(new ItemKhamPhaModel(4, R.drawable.i_demxuoinguoc, "Đếm\nXuôi Ngược", c.getDemXuoiNguocClick()));
        listHomeTienIch.add(new ItemKhamPhaModel(5, R.drawable.i_nhipsinhhoc, "Nhịp\nsinh học", c.getNhipSinhHocClick()));
        listHomeTienIch.add(new ItemKhamPhaModel(6, R.drawable.i_laban, "La bàn", c.getLabanClick()));
        listHomeTienIch.add(new ItemKhamPhaModel(17, R.drawable.i_thuocloban, "Thước\nlỗ ban", c.getThuoclobanClick()));
        listHomeTienIch.add(new ItemKhamPhaModel(1, R.drawable.i_danhngon, "Danh Ngôn", c.getIdiomClick()));
        // Tiles built with 0 have no counter to show.
        listHomeTienIch.add(new ItemKhamPhaModel(12, R.drawable.i_vankhan, "Văn khấn", 0));
        listHomeTienIch.add(new ItemKhamPhaModel(14, R.drawable.i_doingay, "Đổi ngày", 0));
        listHomeTienIch.add(new ItemKhamPhaModel(15, R.drawable.i_xemthem, "Xem thêm", 0));
    }

    /** Tools shown on the home page around Tết. */
    public static ArrayList<ItemKhamPhaModel> getListTetHomeTienIch() {
        // Unlike the home list, this one is built anew on every call, so it always has the current
        // counts.
        NumberItemKhamPhaClick c = MainActivity.itemKhamPhaClick != null ? MainActivity.itemKhamPhaClick : new NumberItemKhamPhaClick();
        ArrayList<ItemKhamPhaModel> list = new ArrayList<>();
        list.add(new ItemKhamPhaModel(3, R.drawable.i_chuctet, "Gửi thiệp\nchúc Tết", c.getThiepClick()));
        list.add(new ItemKhamPhaModel(0, R.drawable.i_tuvi, "Tử vi", c.getTuViClick()));
        list.add(new ItemKhamPhaModel(12, R.drawable.i_vankhan, "Văn khấn", 0));
        list.add(new ItemKhamPhaModel(14, R.drawable.i_doingay, "Đổi ngày", 0));
        return list;
    }

    /** The horoscope tab's tools; the ids are the ones its click handler opens. */
    public static ArrayList<ItemKhamPhaModel> getListTuViBoiToan() {
        // Also built anew on each call. Several ids and counters are the same as on the home page,
        // so a click counts toward both.
        NumberItemKhamPhaClick c = MainActivity.itemKhamPhaClick != null ? MainActivity.itemKhamPhaClick : new NumberItemKhamPhaClick();
        ArrayList<ItemKhamPhaModel> list = new ArrayList<>();
        list.add(new ItemKhamPhaModel(22, R.drawable.i_tuvinam, "Tử vi năm", c.getTuViNamClick()));
        list.add(new ItemKhamPhaModel(28, R.drawable.i_tuvihangngay, "Tử vi\nhằng ngày", c.getTuViHangNgayClick()));
        list.add(new ItemKhamPhaModel(27, R.drawable.i_tuvitrondoi, "Tử vi\ntrọn đời", c.getTuViTronDoiClick()));
        list.add(new ItemKhamPhaModel(2, R.drawable.i_cunghoangdao, "Cung\nhoàng đạo", c.getChdClick()));
        list.add(new ItemKhamPhaModel(23, R.drawable.i_tinhduyen, "Tình duyên", c.getTinhDuyenClick()));
        list.add(new ItemKhamPhaModel(25, R.drawable.i_xemsao, "Xem sao", c.getXemsaoClick()));
        list.add(new ItemKhamPhaModel(26, R.drawable.i_xongdat, "Xông đất", c.getXongDataClick()));
        list.add(new ItemKhamPhaModel(24, R.drawable.i_giaimong, "Giải mộng", c.getGiaiMongClick()));
        list.add(new ItemKhamPhaModel(5, R.drawable.i_nhipsinhhoc, "Nhịp\nsinh học", c.getNhipSinhHocClick()));
        list.add(new ItemKhamPhaModel(6, R.drawable.i_laban, "La bàn", c.getLabanClick()));
        list.add(new ItemKhamPhaModel(17, R.drawable.i_thuocloban, "Thước\nlỗ ban", c.getThuoclobanClick()));
        list.add(new ItemKhamPhaModel(12, R.drawable.i_vankhan, "Văn khấn", 0));
        list.add(new ItemKhamPhaModel(14, R.drawable.i_doingay, "Đổi ngày", 0));
        return list;
    }

    /** Greeting-card categories with today's holiday first, the rest in server order. */
    public static void sortCategoryGreetingCard(ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> categories) {
        Calendar today = Calendar.getInstance();
        // Today's lunar date gives the year and month whose length marks the Tết eve days for
        // getCategorySpecialDay.
        int[] lunar = DateConvert.solar2lunar(today);
        final int special = getCategorySpecialDay(new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)},
                lunar, DateConvert.getNumDayLunarMonth(lunar[0], lunar[1]));
        // The comparator puts the category whose id is today's holiday before all others.
        // Collections.sort is stable, so the rest keep the order they arrived in: with 70 as
        // today's holiday, [69, 70, 74] becomes [70, 69, 74]. On an ordinary day the holiday value
        // is -1, so no category is moved unless one has the id -1.
        Collections.sort(categories, new Comparator<GetListCategoriesGreetingCardResult.GreetingCardCategory>() {
            @Override
            public int compare(GetListCategoriesGreetingCardResult.GreetingCardCategory a, GetListCategoriesGreetingCardResult.GreetingCardCategory b) {
                return Boolean.compare(b.getCategoryId() == special, a.getCategoryId() == special);
            }
        });
    }

    // ---------------------------------------------------------------- resources by event type

    public static int getResourceId(Context context, String name, String type) {
        // An empty or null name gives 0 without a lookup.
        if (TextUtils.isEmpty(name)) return 0;
        // getIdentifier looks the resource up by name in the app's own package and gives 0 when it
        // is missing.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The background of a weather condition: drawable "bgr_" + icon name. */
    public static int getResourceBgrId(Context context, String iconName, String type, int variant) {
        // The drawable is found by the name "bgr_" followed by the icon name, so it must be named
        // that way.
        return getResourceId(context, "bgr_" + iconName, type);
    }

    private static String eventIconName(int typeId) {
        // This one table serves getIconNameCC and getDefaultImageUrlByType. 543 and 568 are event
        // types here just like 0 to 6, and any other type gets the "khac" picture.
        switch (typeId) {
            case 0: return "sukien_viechy";
            case 1: return "sukien_ngaygio";
            case 2: return "sukien_canhan";
            case 3: return "sukien_giadinh";
            case 4: return "sukien_congviec";
            case 5: return "sukien_sinhnhat";
            case 6: return "sukien_ngayle";
            case 543: return "sukien_henho";
            case 568: return "sukien_kyniem";
            default: return "sukien_khac";
        }
    }

    public static int getImageResourceByEventType(int typeId) {
        // These cases match eventIconName, but here they are drawable ids, and type 90 has a
        // picture of its own; keep the two tables in step.
        switch (typeId) {
            case 0: return R.drawable.sukien_viechy;
            case 1: return R.drawable.sukien_ngaygio;
            case 2: return R.drawable.sukien_canhan;
            case 3: return R.drawable.sukien_giadinh;
            case 4: return R.drawable.sukien_congviec;
            case 5: return R.drawable.sukien_sinhnhat;
            case 6: return R.drawable.sukien_ngayle;
            case 543: return R.drawable.sukien_henho;
            case 568: return R.drawable.sukien_kyniem;
            case 90: return R.drawable.i_facebook;
            default: return R.drawable.sukien_khac;
        }
    }

    /** Drawable name of a count-up/down icon for an event type. */
    public static String getIconNameCC(int typeId) {
        return eventIconName(typeId);
    }

    /** Drawable name of a count-up/down icon stored by file name ("a/b/sukien_henho.png"). */
    public static String getIconNameCC(String iconName) {
        // The folders and the extension are dropped and the name is made lower case:
        // "a/b/sukien_henho.png" gives "sukien_henho". A name that starts with its only dot, such
        // as ".png", is kept whole. A null name throws.
        String name = iconName.substring(iconName.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name).toLowerCase(Locale.ROOT);
    }

    /** The metadata name of a count-day avatar (its subtype is avatar % 100). */
    public static String getNameFromIconCountDate(int avatar) {
        String[] names = {"sukiendatao", "sinhnhat", "cuocdoi", "kyniem", "kyuc", "ngayle", "canhan", "giadinh", "ngaygio", "viechy", "congviec", "henho"};
        // 205 gives subtype 5, "ngayle". A negative avatar leaves a negative remainder in Java and
        // gets names[0], as does any subtype above 11.
        int subtype = avatar % 100;
        return subtype >= 0 && subtype < names.length ? names[subtype] : names[0];
    }

    /** The home count-up/down card picture of an event type, 0 for the default one. */
    public static int getResourceBgrDxnHome(int typeId) {
        // Types without a picture of their own, type 6 among them, return 0, and the caller then
        // uses its default.
        switch (typeId) {
            case 0: return R.drawable.cover_sk_viechy;
            case 1: return R.drawable.cover_sk_ngaygio;
            case 2: return R.drawable.cover_sk_canhan;
            case 3: return R.drawable.cover_sk_giadinh;
            case 4: return R.drawable.cover_sk_congviec;
            case 5: return R.drawable.cover_sk_sinhnhat;
            case 543: return R.drawable.cover_sk_henho;
            case 568: return R.drawable.cover_sk_kyniem;
            default: return 0;
        }
    }

    /** Server path of the default cover picture of an event type. */
    public static String getDefaultImageUrlByType(int typeId) {
        // Type 543 gives "/images/event/cover/sukien_henho.jpg". Unknown types point at the "khac"
        // cover.
        return "/images/event/cover/" + eventIconName(typeId) + ".jpg";
    }

    /** Background picture category of the count-up/down images, by type and screen density. */
    public static int getCCBackgroundCategoryIdFromDensity(int type) {
        // The density is the whole device's, taken from the system resources, so no context is
        // needed.
        int dpi = android.content.res.Resources.getSystem().getDisplayMetrics().densityDpi;
        // The bounds are Android's mdpi (160), hdpi (240) and xhdpi (320) densities; anything
        // above xhdpi falls in bucket 4.
        int bucket = dpi <= 160 ? 1 : dpi <= 240 ? 2 : dpi <= 320 ? 3 : 4;
        // The type is the tens and the bucket the units: type 2 on a 480 dpi screen gives 24.
        return type * 10 + bucket;
    }

    public static int getNotificationIcon() {
        // From Lollipop on, the small notification icon is the dedicated one; earlier versions use
        // the launcher icon.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_notification_app : R.mipmap.ic_launcher;
    }

    /** Card picture width for a screen width: four fifths of it. */
    public static int getSizeWidthImage(int screenWidth) {
        // The multiplication comes before the integer division, so 1080 gives 864.
        return screenWidth * 4 / 5;
    }

    // ---------------------------------------------------------------- image loading

    private static DisplayImageOptions options(int placeholder) {
        // The placeholder is shown while loading, for an empty URL and on failure. Pictures are
        // cached in memory and on disk, and RGB_565 uses half the memory of ARGB_8888 at the cost
        // of transparency.
        return new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Every options field is built once when the class loads, and the fields differ only in their
     * placeholders.
     */
    public static DisplayImageOptions displayImageOptions = options(R.drawable.placeholder);
    public static DisplayImageOptions optionsFilm = options(R.drawable.placeholder);
    public static DisplayImageOptions optionsCoverEvent = options(R.drawable.placeholder);
    public static DisplayImageOptions optionsCoverRelax = options(R.drawable.placeholder);
    public static DisplayImageOptions optionsVHV = options(R.drawable.placeholder);
    public static DisplayImageOptions optionsTangLe = options(R.drawable.placeholder);
    public static DisplayImageOptions optionsVanKhan = options(R.drawable.default_vankhan);
    public static DisplayImageOptions optionsCardImage = options(R.drawable.placeholder);
    public static DisplayImageOptions optionsTodayInHistory = options(R.drawable.placeholder);
    public static DisplayImageOptions optionsCoverTodayInHistoryTopcard = options(R.drawable.placeholder);
    public static DisplayImageOptions optionsCoverFeatureVideoHome = options(R.drawable.placeholder);
    public static DisplayImageOptions optionsCoverFeatureVideoTopcard = options(R.drawable.placeholder);
    public static DisplayImageOptions optionDailyBackground = options(R.drawable.lichngay_default_background);
    public static DisplayImageOptions optionsCoverCCBackground = options(R.drawable.bgr_dxn);
    public static DisplayImageOptions optionsThumbCoverCCBackground = options(R.drawable.bgr_dxn);
    public static DisplayImageOptions optionsEventCoverViecHy = options(R.drawable.cover_sk_viechy);
    public static DisplayImageOptions optionsEventCoverNgayGio = options(R.drawable.cover_sk_ngaygio);
    public static DisplayImageOptions optionsEventCoverCaNhan = options(R.drawable.cover_sk_canhan);
    public static DisplayImageOptions optionsEventCoverGiaDinh = options(R.drawable.cover_sk_giadinh);
    public static DisplayImageOptions optionsEventCoverCongViec = options(R.drawable.cover_sk_congviec);
    public static DisplayImageOptions optionsEventCoverSinhNhat = options(R.drawable.cover_sk_sinhnhat);
    public static DisplayImageOptions optionsEventCoverMemory = options(R.drawable.cover_sk_kyniem);
    public static DisplayImageOptions optionsEventCoverDating = options(R.drawable.cover_sk_henho);
    public static DisplayImageOptions optionsEventCoverFacebook = options(R.drawable.cover_sk_facebook);
    public static DisplayImageOptions optionsEventCoverKhac = options(R.drawable.cover_sk_khac);
    private static final DisplayImageOptions optionsGift = options(R.drawable.reward_ic_gift_default);

    /** Options for an article picture of the given category (one placeholder for all). */
    public static DisplayImageOptions getCurrentDefault(int categoryId) {
        return optionsCoverRelax;
    }

    public static DisplayImageOptions getImageDefaultGift(int index) {
        return optionsGift;
    }

    public static void displayImageCC(Context context, String url, ImageView imageView, IFinishChooseImage.ImageType type) {
        // Icons use the general placeholder; every other image type uses the count-up/down
        // background placeholder.
        ImageLoader.getInstance().displayImage(url, imageView,
                type == IFinishChooseImage.ImageType.TYPE_ICON ? displayImageOptions : optionsCoverCCBackground);
    }

    public static void loadImageFromUrl(Context context, String url, ImageView imageView) {
        // The loader must be set up before this is called, as for every ImageLoader.getInstance()
        // use.
        ImageLoader.getInstance().displayImage(url, imageView, displayImageOptions);
    }

    // ---------------------------------------------------------------- bitmaps

    public static Bitmap loadBitmapFromView(View view) {
        // Math.max(1, ...) matters because createBitmap throws for a width or height of 0, which a
        // view has before it is laid out; such a view gives a 1 x 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // The view draws at its own layout size, so a larger bitmap leaves the rest transparent.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getViewBitmap(View view) {
        return loadBitmapFromView(view);
    }

    /** The view drawn at width x height, also saved as a JPEG in the folder. */
    public static Bitmap takeScreenShotGift(View view, String folder, int width, int height) {
        // The bitmap size only sets the canvas; the view still draws at its own layout size, so a
        // smaller bitmap crops it and a larger one leaves a margin.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first because JPEG keeps no transparency, and transparent parts would
        // otherwise come out black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // The result of the save is not checked here, so the bitmap is returned even if saving
        // failed.
        saveJpeg(bitmap, new File(folder));
        return bitmap;
    }

    private static File saveJpeg(Bitmap bitmap, File folder) {
        // The file name takes the time in milliseconds, so two saves in the same millisecond write
        // the same file.
        folder.mkdirs();
        File file = new File(folder, "img_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 95 of 100 keeps the picture close to the screen at a moderate size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Null tells the callers the picture was not saved, and each of them checks for it
            // before sharing.
            return null;
        }
    }

    /** The activity's window saved as a picture and offered to other apps. */
    public static void takeScreenshot(Activity activity) {
        // The root of the decor view includes the status and navigation bar areas. getUriForFile
        // throws unless the provider's path settings include the cache folder.
        File file = saveJpeg(loadBitmapFromView(activity.getWindow().getDecorView().getRootView()), activity.getCacheDir());
        if (file != null) shareBitmapJPEGIntent(activity, getUriFromFile(activity, file));
    }

    private static Bitmap overlay(Bitmap base, Bitmap stamp, float left, float top) {
        // The stamp goes on a mutable copy, so the caller's base bitmap is left unchanged, and
        // drawing with a null paint draws the stamp as it is.
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(stamp, left, top, null);
        return result;
    }

    /** The stamp drawn in a corner or edge middle of base, offset pixels from the border. */
    public static Bitmap overlayBitmapToBottomRight(Bitmap base, Bitmap stamp, int offset) {
        // A 1000 x 800 base, a 100 x 50 stamp and an offset of 20 put the stamp's corner at (880,
        // 730).
        return overlay(base, stamp, base.getWidth() - stamp.getWidth() - offset, base.getHeight() - stamp.getHeight() - offset);
    }

    public static Bitmap overlayBitmapToBottomCenter(Bitmap base, Bitmap stamp, int offset) {
        // Dividing by 2f keeps half pixels: (1000 - 100) / 2 gives 450.
        return overlay(base, stamp, (base.getWidth() - stamp.getWidth()) / 2f, base.getHeight() - stamp.getHeight() - offset);
    }

    public static Bitmap overlayBitmapToTopCenter(Bitmap base, Bitmap stamp, int offset) {
        // The stamp is centred across and placed offset pixels below the top edge.
        return overlay(base, stamp, (base.getWidth() - stamp.getWidth()) / 2f, offset);
    }

    public static Bitmap overlayBitmapToTopRight(Context context, Bitmap base, Bitmap stamp, int offset) {
        // The stamp sits offset pixels in from both the top and the right edge.
        return overlay(base, stamp, base.getWidth() - stamp.getWidth() - offset, offset);
    }

    /** The average colour of the bitmap as {red, green, blue}. */
    public static int[] getAverageColor(Bitmap bitmap) {
        // Scaling down to one pixel with filtering leaves a single colour that stands for the
        // whole picture.
        int pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0);
        return new int[]{Color.red(pixel), Color.green(pixel), Color.blue(pixel)};
    }

    /** Black text on a light {red, green, blue} background, white on a dark one. */
    public static int contrastColorText(int[] rgb) {
        // The weights are the Rec. 601 luma weights. Yellow {255, 255, 0} gives 0.886 and black
        // text; navy {0, 0, 128} gives 0.057 and white text.
        double luminance = (0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2]) / 255;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }

    /** Lets go of the pictures held by a view tree that is no longer shown. */
    public static void unbindDrawable(View view) {
        if (view == null) return;
        Drawable background = view.getBackground();
        // Clearing the callback stops the drawable from holding on to its view.
        if (background != null) background.setCallback(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are handled first, depth first, before this group lets go of them.
            for (int i = 0; i < group.getChildCount(); i++) unbindDrawable(group.getChildAt(i));
            // AdapterView throws UnsupportedOperationException on removeAllViews, so its children
            // are left attached.
            if (!(view instanceof AdapterView)) group.removeAllViews();
        }
    }

    // ---------------------------------------------------------------- sharing and links

    /** A content:// link to a file of the app, through the app's FileProvider. */
    public static Uri getUriFromFile(Context context, File file) {
        // The authority, the package name plus ".provider", must match the provider declared in
        // the manifest, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static void shareBitmapJPEGIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser asks each time instead of using a default app.
        context.startActivity(Intent.createChooser(intent, "Chia sẻ"));
    }

    public static void shareBitmapWithoutFacebookApp(Activity activity, Bitmap bitmap) {
        File file = saveJpeg(bitmap, activity.getCacheDir());
        // Nothing is shared when the file could not be saved.
        if (file != null) shareBitmapJPEGIntent(activity, getUriFromFile(activity, file));
    }

    /** The view drawn at width x height and shared; the result comes back with request code 14. */
    public static void shareViaSystem(Activity activity, View view, int width, int height, boolean isVideo) {
        // takeScreenShotGift already writes one JPEG into the cache folder, and saveJpeg writes
        // the file that is actually shared.
        File file = saveJpeg(takeScreenShotGift(view, activity.getCacheDir().getPath(), width, height), activity.getCacheDir());
        if (file == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, getUriFromFile(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser's result goes to the activity's onActivityResult with request code 14.
        activity.startActivityForResult(Intent.createChooser(intent, "Chia sẻ"), 14);
    }

    public static void shareLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // The link is sent as plain text, so any app that takes text can receive it.
        context.startActivity(Intent.createChooser(intent, "Chia sẻ"));
    }

    public static void sendEmail(Activity activity, String email, String subject, String message) {
        // ACTION_SENDTO with a mailto: URI offers only e-mail apps, with the address filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(intent, "Gửi email"));
    }

    public static void openEventFacebook(Activity activity, String facebookId) {
        // ACTION_VIEW leaves it to the system to open the page, in the Facebook app when it
        // handles such links or else in a browser.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/events/" + facebookId)));
    }

    /** A deep link to a screen of the app; params carry the screen and its arguments. */
    public static BranchUniversalObject createBranchUniversalObject(Context context, String title, String description, String imageUrl, HashMap<String, String> params) {
        ContentMetadata metadata = new ContentMetadata();
        // Every param becomes custom metadata, which the app reads back from the link when it
        // opens.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            metadata.addCustomMetadata(entry.getKey(), entry.getValue());
        }
        // The params' text form is used as the canonical identifier, so links made with the same
        // params get the same id.
        return new BranchUniversalObject()
                .setCanonicalIdentifier(params.toString())
                .setTitle(title)
                .setContentDescription(description)
                .setContentImageUrl(imageUrl)
                .setContentMetadata(metadata);
    }

    public static LinkProperties createLinkProperties() {
        // The channel and feature label where the link was made in its analytics.
        return new LinkProperties().setChannel("app").setFeature("sharing");
    }

    // ---------------------------------------------------------------- dialogs and keyboard

    public interface IDismissAlertDialog {
        void onDismissAlertDialog();
    }

    /** A message with one OK button; the listener hears when it is pressed. */
    public static void showDialog(Activity activity, String title, String message, final IDismissAlertDialog listener) {
        // setCancelable(false) stops back and outside taps from closing the dialog, so it only
        // closes from the button.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("Đồng ý", (dialog, which) -> {
                    dialog.dismiss();
                    // The listener may be null when the caller only needs the message shown.
                    if (listener != null) listener.onDismissAlertDialog();
                }).show();
    }

    /** Asks for one line (or several when singleLine is false), starting from text, and hands back the text. */
    public static void showEditTextDialog(Activity activity, String title, boolean singleLine, final OnEditTextDialog listener, String text) {
        final EditText editText = new EditText(activity);
        editText.setText(text);
        editText.setSingleLine(singleLine);
        // Multi-line mode changes the keyboard so that Enter adds a new line instead of finishing.
        if (!singleLine) editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // "Hủy" only closes the dialog. "Xong" hands back the trimmed text, so the listener must
        // be non-null.
        new AlertDialog.Builder(activity).setTitle(title).setView(editText)
                .setNegativeButton("Hủy", null)
                .setPositiveButton("Xong", (dialog, which) -> listener.onEditTextDialog(editText.getText().toString().trim()))
                .show();
    }

    public static void showToastByLengthDuration(Context context, String message) {
        // Messages over 40 characters stay on screen longer.
        Toast.makeText(context, message, message.length() > 40 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The view must be attached to a window, since its window token names the window whose
     * keyboard is hidden.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * toggleSoftInput toggles, so calling this while the keyboard is already up hides it.
     */
    public static void showKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    // ---------------------------------------------------------------- account and phone

    /** Opens the phone-number screen in its "link a phone number" mode. */
    public static void setupPhoneNumber(Activity activity, boolean hasDelegate) {
        Intent intent = new Intent(activity, LoginByPhoneActivity.class);
        // LoginByPhoneActivity reads these extras to choose its mode and whether to go back
        // through a delegate.
        intent.putExtra("type_login", 6);
        intent.putExtra("has_delegate", hasDelegate);
        // The dial code is sent only when MainActivity exists; otherwise the phone screen uses its
        // own.
        if (MainActivity.getInstance() != null) intent.putExtra("dial_code", MainActivity.getInstance().dialCode);
        activity.startActivity(intent);
    }

    /** Asks the user to add a phone number to the account, then opens that screen. */
    public static void showPopupUpdatePhoneNumber(final Activity activity, final boolean hasDelegate) {
        // "Để sau" only closes the dialog; only "Cập nhật số điện thoại" opens the phone screen.
        new AlertDialog.Builder(activity).setTitle("Cập nhật số điện thoại")
                .setMessage("Vui lòng cập nhật số điện thoại để bạn bè có thể mời bạn tham gia sự kiện.")
                .setNegativeButton("Để sau", null)
                .setPositiveButton("Cập nhật số điện thoại", (dialog, which) -> setupPhoneNumber(activity, hasDelegate))
                .show();
    }

    /** Tells the user when the account is signed in on as many devices as it may be. */
    public static void checkFullDevicesLogin(Activity activity, boolean fullLogin) {
        if (fullLogin) {
            // Nothing happens when the limit is not reached.
            Toast.makeText(activity, "Tài khoản đã đăng nhập trên số thiết bị tối đa.", Toast.LENGTH_LONG).show();
        }
    }

    // ---------------------------------------------------------------- device

    public static boolean isCompassSensorAvailable(Context context) {
        // getDefaultSensor gives null when the device has no such sensor.
        return ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
    }

    public static boolean isAcceleraterSensorAvailable(Context context) {
        // Like the check above, this looks for an accelerometer.
        return ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    /** Asks for storage on Android 6+, which the compass needs to save its screenshots. */
    public static void checkAndroid6(Activity activity) {
        // Before Android 6 the permission is granted at install, so only later versions ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in the activity's onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Eight directions, clockwise from north, each 45 degrees from the next; ORIENTATION_NAME is
     * in the same order.
     */
    private static final String[] ORIENTATION = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    private static final String[] ORIENTATION_NAME = {"Bắc", "Đông Bắc", "Đông", "Đông Nam", "Nam", "Tây Nam", "Tây", "Tây Bắc"};

    private static int orientationIndex(float degree) {
        // Adding 360 and taking % 360 again brings negative headings into 0 to 360: -90 gives 270,
        // and 270 / 45 = 6, "W". The rounding makes each direction cover 22.5 degrees on either
        // side: 22.4 gives N and 22.5 gives NE, while 350 rounds to 8 and % 8 brings it back to N.
        return Math.round(((degree % 360) + 360) % 360 / 45f) % 8;
    }

    /** Compass direction of a heading in degrees: "N", "NE", ... */
    public static String getOrientation(float degree) {
        return ORIENTATION[orientationIndex(degree)];
    }

    public static String getOrientationName(float degree) {
        return ORIENTATION_NAME[orientationIndex(degree)];
    }

    public static boolean areNotificationsEnabled(Context context) {
        // This reflects the app-wide notification switch in the system settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void showNotificationSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // The result comes back in onActivityResult with this request code, where the caller can
        // call areNotificationsEnabled again.
        activity.startActivityForResult(intent, requestCode);
    }

    /** The launcher badge follows the app's notifications; a count of 0 clears them. */
    public static void showBadgerIconApp(Context context, int count, NotificationManager notificationManager) {
        // Positive counts do nothing here, since the badge follows the notifications that are
        // shown.
        if (count <= 0) notificationManager.cancelAll();
    }

    public static boolean isAppIsInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The app counts as in front only when a foreground process lists this package. A
                // null process list, or no such process, gives true.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null && java.util.Arrays.asList(process.pkgList).contains(context.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- premium expiry reminder

    /**
     * Schedules the "premium has ended" notice for the given time and remembers it, so that
     * PremiumReceiver can schedule it again after a reboot.
     */
    public static void enablePremiumNotification(Context context, int code, Calendar endTime) {
        // The reset flag, the end time and the code are all committed before the alarm is set, so
        // PremiumReceiver finds them when it runs. The fixed pattern in Locale.US keeps the stored
        // date readable on any device language.
        getSharedPreferences(context).edit()
                .putBoolean("IS_NOTIFY_END_OF_PREMIUM", false)
                .putString("DATE_NOTIFY_END_OF_PREMIUM", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(endTime.getTime()))
                .putInt("CODE_NOTIFY_END_OF_PREMIUM", code)
                .commit();
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, endTime.getTimeInMillis(), premiumIntent(context, code));
    }

    public static void cancelPremiumNotification(Context context, int code) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(premiumIntent(context, code));
        // Only the date and code are cleared; the flag is left as it was.
        getSharedPreferences(context).edit()
                .putString("DATE_NOTIFY_END_OF_PREMIUM", "")
                .putInt("CODE_NOTIFY_END_OF_PREMIUM", -1)
                .commit();
    }

    private static PendingIntent premiumIntent(Context context, int code) {
        // The action lets PremiumReceiver tell this alarm apart from other broadcasts it gets.
        Intent intent = new Intent(context, PremiumReceiver.class).setAction(PremiumReceiver.ACTION_END_OF_PREMIUM);
        // The code is the request code, so different codes make separate alarms. FLAG_IMMUTABLE is
        // required from Android 12 on.
        return PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // ---------------------------------------------------------------- ads

    private static DialogNativeDailyFragment dialogNativeFullScreen;

    /** 0: try an interstitial first and fall back to the full-screen native ad. */
    public static int getTypeFulLScreen() {
        // It always returns 0, the one mode described above.
        return 0;
    }

    /** 1 when a network's native ad is loaded, else 2: the caller then looks for the app's own. */
    public static int showNativeAdFullScreen() {
        // A network ad counts only when the mediation layer has not failed on every network and
        // also holds a view to show.
        if (!MediationAdHelper.getInstance().isAllNativeFail() && MediationAdHelper.getInstance().getNativeAdView() != null) {
            return 1;
        }
        return 2;
    }

    /** Shows the full-screen native ad (type 0 a network's, 1 the given notification ad). */
    public static void displayNativeFullscreen(FragmentManager fragmentManager, int type, Notification notification, IDismissFullscreenNativeAds listener) {
        // The previous dialog is closed first, so this class holds at most one.
        dismissDialogNativeFulLScreen();
        dialogNativeFullScreen = DialogNativeDailyFragment.newInstance(type, listener);
        dialogNativeFullScreen.setNotification(notification);
        // No frame plus a theme without an action bar makes the dialog fill the screen.
        dialogNativeFullScreen.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        dialogNativeFullScreen.show(fragmentManager, "DialogNativeDailyFragment");
    }

    public static void dismissDialogNativeFulLScreen() {
        if (dialogNativeFullScreen != null) {
            // dismissAllowingStateLoss also works after the activity has saved its state, where
            // dismiss() would throw. Clearing the field lets the dialog be freed.
            dialogNativeFullScreen.dismissAllowingStateLoss();
            dialogNativeFullScreen = null;
        }
    }

    /** Takes the shared banner out of the screen it was shown in. */
    public static void removeBannerView() {
        View adView = MediationAdHelper.getInstance().getAdView();
        // A view can have only one parent, so the banner must leave its old screen before another
        // screen can add it.
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    /** The daily page's native ads use the ad layer's own layouts. */
    public static NativeAppInstallAdView getCurrentNativeAppInstallAdViewForOldDailyFragment(Activity activity) {
        // The ad layer has its own class named Utils, so its full name is written out here and in
        // the three methods below.
        return com.norrolin.ppclinkads.sample.android.utils.Utils.getCurrentNativeAppInstallAdView(activity);
    }

    public static void showInstallAdForOldDailyFragment(Activity activity, NativeAppInstallAd ad, ViewGroup layout) {
        com.norrolin.ppclinkads.sample.android.utils.Utils.showInstallAd(activity, ad, layout);
    }

    public static NativeContentAdView getCurrentNativeContentAdViewForDailyFragment(Activity activity) {
        return com.norrolin.ppclinkads.sample.android.utils.Utils.getCurrentNativeContentAdView(activity);
    }

    public static void showContentAdForDailyFragment(Activity activity, NativeContentAd ad, ViewGroup layout) {
        com.norrolin.ppclinkads.sample.android.utils.Utils.showContentAd(activity, ad, layout);
    }

    // ---------------------------------------------------------------- culture articles

    /** Articles and festivals ordered by search score, best first. */
    public static class ComparatorArticleByDoUuTien implements Comparator<ArticleModel> {
        @Override
        public int compare(ArticleModel a, ArticleModel b) {
            // Higher scores come first: a = 5 and b = 3 give -2, so a sorts before b.
            return b.doUuTien - a.doUuTien;
        }
    }

    public static class ComparatorLHDGByDoUuTien implements Comparator<LHDGModel> {
        @Override
        public int compare(LHDGModel a, LHDGModel b) {
            // Same order as for articles: higher doUuTien first.
            return b.doUuTien - a.doUuTien;
        }
    }

    /** Articles in alphabetical order of their titles, marks ignored. */
    public static class ComparatorArticleByChar implements Comparator<ArticleModel> {
        @Override
        public int compare(ArticleModel a, ArticleModel b) {
            // Titles are compared without marks or case, so "Ăn Tết" sorts with the other "an"
            // titles. A null title counts as "".
            return convertStringUTF8(a.getTitle()).compareTo(convertStringUTF8(b.getTitle()));
        }
    }
}
