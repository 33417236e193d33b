/*
 * Opens each Discover tool the way a user would, by tapping its tile in a MainActivity grid, then
 * checks what the tool shows from bundled data or the ApiServer. Before each test it starts the
 * server and points Constant.BASE_URL at it. It then clears the static userInfo and userConfig,
 * and AppStartTest.launch opens the app on the Discover tab. The static helpers at the end do the
 * driving: tap clicks a tile by its title, next builds the activity a screen asked for, turn drags
 * a picker wheel, screen gathers the visible text, and settle runs the main looper so posted work
 * finishes before any check.
 */
package com.norrolin.lichviet.view;

import static com.norrolin.lichviet.login.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.AppStartTest;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.todayinhistory.activity.TodayInHistoryActivity;
import com.norrolin.lichviet.dialog.DanhNgonDialog;
import com.norrolin.lichviet.horoscope.fragment.LifeTimeFragment;
import com.norrolin.lichviet.horoscope.fragment.LovelyFragment;
import com.norrolin.lichviet.khamphaold.dialog.TuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.whyads.dialog.WhyHasAdsInApp;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.tuviboitoan.giaimong.GiaiMongDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.NgayTotDialog;
import com.norrolin.lichviet.tuviboitoan.tinhduyen.view.TinhDuyenDialog;
import com.norrolin.lichviet.tuviboitoan.tuvinam.TuViDialog;
import com.norrolin.lichviet.tuviboitoan.tuvitrondoi.TuViTronDoi;
import com.norrolin.lichviet.tuviboitoan.xemsao.XemSaoDialog;
import com.norrolin.lichviet.tuviboitoan.xongdat.XongDatDialog;
import com.norrolin.lichviet.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import apiserver.ApiServer;
import cn.jeesoft.widget.pickerview.CharacterPickerView;

/**
 * The Discover tab's tools, each opened from its tile as a user does, with input of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverToolsTest {
    /**
     * Tests that relaunch the app reassign this field, so find and shown always search the newest
     * MainActivity.
     */
    private MainActivity main;

    @Before
    public void startOnDiscover() {
        Constant.BASE_URL = ApiServer.start();
        MainActivity.userInfo = null;
        // userConfig is static, so without this reset a config from an earlier test could carry
        // over into the launch.
        MainActivity.userConfig = null;
        // launch returns MainActivity already on the tab; position 3 confirms that Discover is the
        // current page.
        main = AppStartTest.launch(R.id.tab_discover);
        assertEquals(3, main.getCurrentPosition());
    }

    @Test
    public void fortuneHubOpensOnGoodDaysAndShowsTheYearlyHoroscopeTab() {
        // Titles must match the tile text exactly, line breaks included.
        tap(main, R.id.recycler_tien_ich, "Tử vi\nbói toán");
        TuViBoiToanDialog hub = shown(TuViBoiToanDialog.class);
        ViewPager pager = hub.getView().findViewById(R.id.viewpager);
        // inside the hub the good days come without the gate
        assertTrue(screen(hub.getView()).contains("ngày tốt để"));
        // The hub has either six or five pages; the yearly horoscope tab is at 2 in the six-page
        // form and at 1 otherwise.
        int tuVi = pager.getAdapter().getCount() == 6 ? 2 : 1;
        pager.setCurrentItem(tuVi);
        // Changing the page posts work, so the looper is settled before the page's text is read.
        settle();
        assertTrue(screen(pager).contains("Tổng quát"));
        assertTrue(screen(pager).contains("Năm có nhiều cơ hội thay đổi"));
    }

    @Test
    public void goodDaysAskAFreeUserToUpgradeAndShowAPremiumUserTheDays() {
        tap(main, R.id.recycler_tien_ich, "Xem\nngày tốt");
        // A free user gets the gate dialog instead of the days.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof CheckShowGooddayDialog);
        assertNull(find(NgayTotDialog.class));
        // no ad to watch: the user is told so and the days stay locked
        gate.findViewById(R.id.id_click_show_ads).performClick();
        // With no rewarded ad to show, the button only raises a toast and the days dialog stays
        // unopened.
        assertEquals(main.getString(R.string.no_reward_ads), ShadowToast.getTextOfLatestToast());
        assertNull(find(NgayTotDialog.class));

        UserArray.UserModel premium = new UserArray.UserModel();
        premium.setPremiumUser(true);
        MainActivity.userInfo = premium;
        // The clock moves on 600 ms before the same tile is tapped a second time.
        SystemClock.sleep(600);
        tap(main, R.id.recycler_tien_ich, "Xem\nngày tốt");
        assertTrue(screen(shown(NgayTotDialog.class).getView()).contains("ngày tốt để"));
    }

    @Test
    public void yearlyHoroscopeReadsTheChosenGendersYear() {
        tap(main, R.id.recycler_tien_ich, "Tử vi năm");
        View view = shown(TuViDialog.class).getView();
        // With no input, the reading is for 1981 and the default gender.
        assertTrue(screen(view).contains("TÂN DẬU (1981)"));
        assertTrue(screen(view).contains("Năm có nhiều cơ hội thay đổi, công việc tiến triển nếu kiên nhẫn."));
        // Column 0 is the gender; moving it one row selects the other gender, and the reading
        // changes with it.
        turn(view.findViewById(R.id.characterpickerview_gender), 0, 1);
        assertTrue(screen(view).contains("NỮ"));
        assertTrue(screen(view).contains("Năm nhiều việc bận rộn, giữ bình tĩnh sẽ vượt qua trở ngại."));
    }

    @Test
    public void lifetimeHoroscopeShowsTheBirthYearsReading() {
        // The counts are set on the static itemKhamPhaClick before the tap, so the drop of one
        // count can be seen.
        MainActivity.itemKhamPhaClick.setTuViNamClick(2);
        MainActivity.itemKhamPhaClick.setTuViTronDoiClick(1);
        tap(main, R.id.recycler_tien_ich, "Tử vi\ntrọn đời");
        // the lifetime tile's "new" count drops, the yearly one's stays
        assertEquals(0, Utils.getItemKhamPhaClick(main).getTuViTronDoiClick());
        assertEquals(2, Utils.getItemKhamPhaClick(main).getTuViNamClick());
        View view = shown(TuViTronDoi.class).getView();
        // Moving column 1 by nine rows lands on the birth year 1990, which the text below must
        // show.
        turn(view.findViewById(R.id.characterpickerview_gender), 1, 9);
        String text = screen(view);
        assertTrue(text, text.contains("1990"));
        assertTrue(text, text.contains("Tổng quan"));
    }

    @Test
    public void marriageCompatibilityScoresTwoPeople() {
        tap(main, R.id.recycler_tien_ich, "Tình duyên");
        View view = shown(TinhDuyenDialog.class).getView();
        // Birthdays are typed in the same form the date picker writes, such as 12 THÁNG 5, 1992.
        type(view, R.id.edt_female_name, "Nguyễn Thị Lan");
        type(view, R.id.edt_female_birthday, "12 THÁNG 5, 1992");
        type(view, R.id.edt_male_name, "Trần Văn Minh");
        type(view, R.id.edt_male_birthday, "3 THÁNG 9, 1990");
        view.findViewById(R.id.id_txt_result_info).performClick();
        settle();
        String score = ((TextView) view.findViewById(R.id.id_percent_reason)).getText().toString();
        // The score is whole points out of ten, such as 7/10; the exact number depends on both
        // entries.
        assertTrue(score, score.matches("\\d+/10"));
        // The result shows the male name in upper case.
        assertTrue(screen(view).contains("TRẦN VĂN MINH"));
    }

    @Test
    public void dreamInterpretationShowsTheChosenDream() {
        tap(main, R.id.recycler_tien_ich, "Giải mộng");
        View view = shown(GiaiMongDialog.class).getView();
        // Moving column 1 by two rows selects the dream titled Mưa.
        turn(view.findViewById(R.id.characterpickerview_gender), 1, 2);
        assertEquals("Mưa", ((TextView) view.findViewById(R.id.textview_title_giaimong)).getText().toString());
        assertTrue(screen(view).contains("Mơ thấy mưa nhẹ báo hiệu mọi lo âu sắp qua."));
    }

    @Test
    public void rulingStarOfAnAge() {
        tap(main, R.id.recycler_tien_ich, "Xem sao");
        View view = shown(XemSaoDialog.class).getView();
        String text = screen(view);
        // The default age is the same 1981 as in the yearly horoscope, and a star is named for it.
        assertTrue(text, text.contains("1981"));
        assertTrue(text, text.contains("Sao"));
    }

    @Test
    public void firstFooterAgesForAHost() {
        tap(main, R.id.recycler_tien_ich, "Xông đất");
        View view = shown(XongDatDialog.class).getView();
        RecyclerView ages = view.findViewById(R.id.listview_tuoihop);
        // Only a non-empty list is checked, since the compatible ages depend on the default year.
        assertTrue(ages.getAdapter().getItemCount() > 0);
    }

    @Test
    public void biorhythmKeepsThePeopleAdded() {
        tap(main, R.id.recycler_tien_ich, "Nhịp\nsinh học");
        // Biorhythm runs as its own activity, so next builds it from MainActivity's started
        // intent.
        Activity bio = next(main);
        bio.findViewById(R.id.imgAdd).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        type(add.findViewById(android.R.id.content), R.id.edtName, "Bà Năm");
        ((NumberPicker) add.findViewById(R.id.numberPickerYear)).setValue(1950);
        add.findViewById(R.id.btnAdd).performClick();
        settle();
        ViewPager people = bio.findViewById(R.id.view_pager);
        assertEquals(1, people.getAdapter().getCount());
        assertTrue(screen(people).contains("01/01/1950"));
        // the page counts the days lived to today
        int days = (int) ChronoUnit.DAYS.between(LocalDate.of(1950, 1, 1), LocalDate.now());
        assertEquals(String.valueOf(days), ((TextView) people.findViewById(R.id.tvTimeLive)).getText().toString());

        // opened again, the person is still there
        bio.finish();
        tap(main, R.id.recycler_tien_ich, "Nhịp\nsinh học");
        Activity again = next(main);
        assertEquals("Bà Năm", ((ViewPager) again.findViewById(R.id.view_pager)).getAdapter().getPageTitle(0));
    }

    @Test
    public void lobanRulerNamesTheSegmentOfATypedLength() {
        tap(main, R.id.recycler_tien_ich, "Thước\nlỗ ban");
        Activity ruler = next(main);
        ruler.findViewById(R.id.edLongInfo52).performClick();
        // Three clear presses empty what the field held, then 3 and 0 type 30.
        for (int key : new int[]{R.id.t9_key_clear, R.id.t9_key_clear, R.id.t9_key_clear, R.id.t9_key_3, R.id.t9_key_0}) {
            ruler.findViewById(key).performClick();
        }
        ruler.findViewById(R.id.t9_key_done).performClick();
        settle();
        assertEquals("30", ((TextView) ruler.findViewById(R.id.edLongInfo52)).getText().toString());
        String info = screen(ruler.findViewById(R.id.layoutDetailTLB52));
        // The segment shown for a length of 30 is Nhân lộc.
        assertTrue(info, info.contains("Khoảng: Nhân lộc"));
    }

    @Test
    public void compassSaysSoWhereThereAreNoSensors() {
        tap(main, R.id.recycler_tien_ich, "La bàn");
        // Robolectric's sensor manager has none of the sensors the compass needs by default, so
        // the tile shows a toast and starts no activity.
        assertEquals(main.getString(R.string.msg_compass_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void compassWrapsTheHeadingPastNorthWithTheChosenOffset() {
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        // Adding magnetic field, accelerometer and orientation sensors is what lets the tile open
        // the compass activity.
        for (int type : new int[]{Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        tap(main, R.id.recycler_tien_ich, "La bàn");
        Activity compass = next(main);
        // settings → offset 90°
        compass.findViewById(R.id.imgSetting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.tvHieuChinh).performClick();
        Dialog offsets = ShadowDialog.getLatestDialog();
        // radio90 picks the 90° offset; the offsets dialog is closed first and the settings dialog
        // after it.
        offsets.findViewById(R.id.radio90).performClick();
        offsets.findViewById(R.id.backHieuChinh).performClick();
        settings.findViewById(R.id.backCauHinh).performClick();
        settle();
        // the phone points at 350°: 350 + 90 is 80° past north
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{350, 0, 0}).build());
        String heading = ((TextView) compass.findViewById(R.id.tvOrientation)).getText().toString();
        // The text ends in the wrapped angle, (350 + 90) mod 360 = 80.0.
        assertTrue(heading, heading.endsWith(" 80.0°"));
    }

    @Test
    public void prayersOpenAPrayerOfACategory() {
        tap(main, R.id.recycler_tien_ich, "Văn khấn");
        Dialog prayers = ShadowDialog.getLatestDialog();
        RecyclerView list = prayers.findViewById(R.id.vankhan_layout_listview);
        assertTrue(screen(list).contains("Văn khấn ngày Tết"));
        // The first row is the Tết category; tapping it refills the same RecyclerView with that
        // category's prayers.
        list.getChildAt(0).performClick();
        settle();
        assertTrue(screen(list).contains("Văn khấn Giao thừa trong nhà"));
        // The first prayer then opens in a new dialog with a scroll view holding its text.
        list.getChildAt(0).performClick();
        settle();
        String prayer = screen(ShadowDialog.getLatestDialog().findViewById(R.id.vankhan_scrollview));
        assertTrue(prayer, prayer.contains("Nam mô"));
    }

    @Test
    public void quotesListTheirCategories() {
        tap(main, R.id.recycler_vhv, "Danh Ngôn");
        DanhNgonDialog quotes = shown(DanhNgonDialog.class);
        // The quotes load with their authors' names shown.
        assertTrue(screen(quotes.getView()).contains("Vivian Greene"));
    }

    @Test
    public void westernZodiacShowsTheDailyReadingLoveMatchAndLifetimeOfTheUsersSign() {
        // A stored birthday of 10/6/1990, read as day/month, only takes effect after a relaunch
        // with userConfig cleared; 10 June falls within Song Tử, 21/5 to 20/6.
        Utils.getSharedPreferences(main).edit().putString("USER_CONFIG_KEY", "{\"birthDay\":\"10/6/1990\"}").commit();
        MainActivity.userConfig = null;
        main = AppStartTest.launch(R.id.tab_discover);
        tap(main, R.id.recycler_tien_ich, "Cung\nhoàng đạo");
        Activity zodiac = next(main);
        String daily = screen(zodiac.findViewById(R.id.frameLayout));
        assertTrue(daily, daily.contains("Song Tử"));
        assertTrue(daily, daily.contains("Một ngày lãng mạn."));

        zodiac.findViewById(R.id.id_bgr_love).performClick();
        settle();
        View love = find(zodiac, LovelyFragment.class).getView();
        love.findViewById(R.id.id_img_left_horoscope).performClick();
        // Each side of the love match is opened and then given a sign from the chooser list.
        pick(love, "Song Tử");
        love.findViewById(R.id.id_right_img_horoscope).performClick();
        pick(love, "Thiên Bình");
        love.findViewById(R.id.id_txt_result).performClick();
        settle();
        String match = ((TextView) love.findViewById(R.id.id_description_tongquan)).getText().toString();
        // The match text names the left sign first, then the right.
        assertTrue(match, match.startsWith("Song Tử và Thiên Bình"));

        zodiac.findViewById(R.id.id_bgr_lifetime).performClick();
        settle();
        View lifetime = find(zodiac, LifeTimeFragment.class).getView();
        String text = ((TextView) lifetime.findViewById(R.id.id_description_mota)).getText().toString();
        // trim drops any whitespace around the description before it is compared.
        assertEquals("Từ 21/5 đến 20/6, nguyên tố Khí.", text.trim());
    }

    @Test
    public void cultureListsCustomsFestivalsRhymesLullabiesGamesAndJokes() {
        // Each pair is a tile title and an entry that the tile's list must show.
        String[][] tiles = {{"Phong tục", "Lễ dạm ngõ"}, {"Lễ hội", "Hội Lim"}, {"Đồng dao", "Dung dăng dung dẻ"},
                {"Hát ru", "Ầu ơ ví dầu"}, {"Trò chơi", "Ô ăn quan"}, {"Truyện\ntiếu lâm", "Tam đại con gà"}};
        for (String[] tile : tiles) {
            tap(main, R.id.recycler_vhv, tile[0]);
            Activity culture = next(main);
            ViewPager months = culture.findViewById(R.id.view_pager);
            // For festivals the months pager is moved to page 0, the page expected to list Hội
            // Lim.
            if (tile[0].equals("Lễ hội")) {
                months.setCurrentItem(0);
                settle();
            }
            String list = screen(culture.findViewById(R.id.fragment_container));
            assertTrue(tile[0] + ": " + list, list.contains(tile[1]));
            // Each culture activity is finished before the next tile is tapped.
            culture.finish();
        }
    }

    @Test
    public void customsOpenAnArticleWithItsPicture() {
        tap(main, R.id.recycler_vhv, "Phong tục");
        Activity culture = next(main);
        RecyclerView list = culture.findViewById(R.id.list_view);
        // The first row, Lễ dạm ngõ, opens VHVDetailDialog inside the culture activity.
        list.getChildAt(0).performClick();
        settle();
        View article = find(culture, com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog.class).getView();
        assertTrue(screen(article).contains("Lễ dạm ngõ"));
        // Tapping the cover shows the picture in a VHVImageDialog.
        article.findViewById(R.id.img_cover).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.norrolin.lichviet.dialog.VHVImageDialog);
    }

    @Test
    public void rhymesAreFoundBySearch() {
        tap(main, R.id.recycler_vhv, "Đồng dao");
        Activity culture = next(main);
        culture.findViewById(R.id.btn_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        // The query has no marks and only part of each word; the results must still find Chi chi
        // chành chành and leave out rhymes that do not match.
        type(search.findViewById(android.R.id.content), R.id.edt_search, "chi chanh");
        settle();
        String found = screen(search.findViewById(R.id.list_view));
        assertTrue(found, found.contains("Chi chi chành chành"));
        assertTrue(found, !found.contains("Dung dăng dung dẻ"));
    }

    @Test
    public void todayInHistoryShowsTheStoredEventsOfToday() {
        EventModel event = new EventModel();
        // The event is stored with typeId 24 and status 1 and spans today from 00:00:00 to
        // 23:59:59 local time, so the history screen takes it as today's.
        event.setTypeId(24);
        event.setStatus(1);
        event.setTitle("Khánh thành cầu Long Biên");
        event.setContent("Cây cầu thép đầu tiên bắc qua sông Hồng.");
        event.setStartDate(new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new Date()));
        event.setEndDate(new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(new Date()));
        DatabaseEventHelper.insertEvent(event);
        // The app is relaunched after the insert so that Discover starts with the stored event
        // present.
        main = AppStartTest.launch(R.id.tab_discover);
        tap(main, R.id.recycler_vhv, "Ngày này năm xưa");
        Activity history = next(main);
        String text = screen(history.getWindow().getDecorView());
        assertTrue(text, text.contains("Khánh thành cầu Long Biên"));
        // its first page names today
        assertTrue(text, text.contains("Ngày " + LocalDate.now().getDayOfMonth() + " tháng " + LocalDate.now().getMonthValue()));
        // back on Discover, the tile opens it again
        history.finish();
        // Pausing and resuming MainActivity stands for the return to Discover; afterwards the tile
        // must still open TodayInHistoryActivity.
        AppStartTest.mainController.pause().resume();
        tap(main, R.id.recycler_vhv, "Ngày này năm xưa");
        assertEquals(TodayInHistoryActivity.class, next(main).getClass());
    }

    @Test
    public void festivalsFromTheServerAreListedInTheirMonthsWhenOpenedAgain() {
        // as in a new install: the database opens in this run's data directory, never synced
        ReflectionHelpers.setStaticField(DatabaseOpenHelper.class, "myDatabase", null);
        // With LHDG_MODIFY_TIME removed, the first open fetches the festival list from the server.
        Utils.getSharedPreferences(main).edit().remove("LHDG_MODIFY_TIME").commit();
        tap(main, R.id.recycler_vhv, "Lễ hội");
        Activity first = next(main);
        // the first open stores the server's festivals, each with its months
        await(() -> !Utils.getSharedPreferences(first).getString("LHDG_MODIFY_TIME", "").isEmpty());
        // The database is opened read-only, and try-with-resources closes both it and the cursor;
        // monthLHDG holds months joined by |, so festival 101 belongs to months 1, 2 and 3.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("DataLichViet.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor stored = db.rawQuery("SELECT monthLHDG FROM LHDG WHERE idLHDG = ?", new String[]{"101"})) {
            assertTrue(stored.moveToFirst());
            assertEquals("1|2|3", stored.getString(0));
        }
        first.finish();
        AppStartTest.mainController.pause().resume();
        tap(main, R.id.recycler_vhv, "Lễ hội");
        Activity again = next(main);
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        String january = screen(again.findViewById(R.id.fragment_container));
        assertTrue(january, january.contains("Lễ hội Chùa Hương"));
    }

    @Test
    public void whyAdsOpensFromItsTopCard() {
        RecyclerView cards = main.findViewById(R.id.recycler_topcard_discovery);
        // the strip shows the cards of the server's config, with the covers it serves, once it has come
        await(() -> screen(cards).contains("Cung hoàng đạo"));
        // The card sits at the end of the strip; scrolling there makes its view exist among the
        // bound children.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        settle();
        View whyAds = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (screen(cards.getChildAt(i)).contains("Vì sao bạn thấy quảng cáo")) whyAds = cards.getChildAt(i);
        }
        whyAds.performClick();
        settle();
        WhyHasAdsInApp why = shown(WhyHasAdsInApp.class);
        // The explainer has four pages, and opening it also sets IS_OPEN_WHY_ADS in preferences.
        assertEquals(4, ((ViewPager) why.getView().findViewById(R.id.view_pager_why_ads)).getAdapter().getCount());
        assertTrue(screen(why.getView()).contains(main.getString(R.string.title_page1)));
        assertTrue(Utils.getSharedPreferences(main).getBoolean("IS_OPEN_WHY_ADS", false));
    }

    @Test
    public void userGuideOpensFromDiscover() {
        // The guide is opened from a view on Discover rather than a grid tile, and it starts its
        // own activity.
        main.findViewById(R.id.id_bgr_guide_app).performClick();
        Activity guide = next(main);
        assertEquals(4, ((ViewPager) guide.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(screen(guide.findViewById(R.id.view_pager)).contains("Trang chủ"));
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the sign of that name in the love match chooser. */
    private static void pick(View love, String sign) {
        // Scrolls one position at a time and searches only the bound children, because rows off
        // screen have no views; it fails if no row shows the name.
        RecyclerView signs = love.findViewById(R.id.id_recyclerview);
        for (int i = 0; i < signs.getAdapter().getItemCount(); i++) {
            signs.scrollToPosition(i);
            settle();
            for (int c = 0; c < signs.getChildCount(); c++) {
                if (screen(signs.getChildAt(c)).contains(sign)) {
                    signs.getChildAt(c).performClick();
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("no sign " + sign);
    }

    /**
     * Searches the activity's fragments and two levels of child fragments, depth first, and
     * returns the first match; deeper nesting is not searched, and no match fails the test.
     */
    static <T extends Fragment> T find(Activity activity, Class<T> type) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return type.cast(c);
                for (Fragment cc : c.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(cc)) return type.cast(cc);
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Taps the tile of a Discover grid with that title. */
    public static void tap(Activity activity, int grid, String title) {
        // Only the grid's current children are searched, so the tile must already be laid out;
        // contentEquals compares the title with the view's text as characters.
        RecyclerView list = activity.findViewById(grid);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title.contentEquals(tv.getText())) {
                list.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Lets posted work, animations and background tasks finish. */
    public static void settle() {
        // Each round runs 500 ms of looper time and then advances the clock 100 ms, so four rounds
        // move time on by 2.4 s in all.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            SystemClock.sleep(100);
        }
    }

    <T extends Fragment> T find(Class<T> type) {
        // Looks first in the Discover fragment's child manager, where the tools open, then in the
        // activity's own manager; returns null when neither holds one.
        for (Fragment f : main.discoverFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    <T extends Fragment> T shown(Class<T> type) {
        T f = find(type);
        assertNotNull(type.getSimpleName() + " not shown", f);
        // A dialog fragment that has built its dialog must have it showing; one without a dialog
        // passes the null check only.
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
            assertTrue(((DialogFragment) f).getDialog().isShowing());
        }
        return f;
    }

    /** The texts a screen shows, one a line. */
    public static String screen(View view) {
        StringBuilder sb = new StringBuilder();
        // A hidden or gone view yields nothing, its children included, so only visible text is
        // gathered, one line per TextView in tree order.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(screen(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Sets the text directly, with no key events, so only listeners on text changes react.
     */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Drags a picker column by some rows, as a finger does, and lets it settle. */
    public static void turn(CharacterPickerView picker, int column, int rows) {
        View wheel = picker.getChildAt(column);
        // a wheel is five rows high when nothing bounds it
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float row = wheel.getMeasuredHeight() / 5f;
        // Drags upward from mid-height by rows times the row height; nine rows of 40 px, for
        // example, is a 360 px drag.
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(wheel, t, MotionEvent.ACTION_DOWN, y);
        touch(wheel, t + 100, MotionEvent.ACTION_MOVE, y - rows * row);
        // Holding the finger still for a second before lifting leaves no speed to fling with, so
        // the wheel stays where it was dragged.
        touch(wheel, t + 1100, MotionEvent.ACTION_MOVE, y - rows * row);
        touch(wheel, t + 1100, MotionEvent.ACTION_UP, y - rows * row);
        settle();
    }

    private static void touch(View view, long time, int action, float y) {
        // The event is placed at x 10 with no meta state; it is recycled after dispatch, since
        // obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(time, time, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Starts the activity the given one asked for, as the OS does. */
    public static Activity next(Activity from) {
        // The started intent must name an activity class; the activity is built from that class
        // and intent and then settled, and a class that cannot be found fails as an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
