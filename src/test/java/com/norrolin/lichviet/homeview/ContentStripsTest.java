/*
 * Tests the home tab's content strips and what the Discover tab opens from them under Robolectric:
 * inspiring articles, Tết games, the relax corner, photo reportages and fun facts. Each test
 * launches the main activity, waits with waitFor until the stored rows or the server's newer items
 * have arrived, opens an item with real clicks, and checks its share through assertShared.
 * discover() waits for every kind of content before switching tabs, so the Discover tools open on
 * the server's newest items. item() lays out a list so a row's view exists, shown() finds an
 * attached fragment by type, and pull() fakes a pull-to-refresh drag.
 */
package com.norrolin.lichviet.homeview;

import static com.norrolin.lichviet.homeview.HomeTestSupport.launch;
import static com.norrolin.lichviet.homeview.HomeTestSupport.rows;
import static com.norrolin.lichviet.homeview.HomeTestSupport.waitFor;
import static com.norrolin.lichviet.view.DiscoverToolsTest.screen;
import static com.norrolin.lichviet.view.DiscoverToolsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.homeview.feature_article.view.DialogListFeatureArticle;
import com.norrolin.lichviet.homeview.funfact.model.FunFactModel;
import com.norrolin.lichviet.homeview.funfact.view.FunFactActivity;
import com.norrolin.lichviet.homeview.photoreportage.view.DialogDetailPhotoReportage;
import com.norrolin.lichviet.homeview.photoreportage.view.DialogListPhotoReportage;
import com.norrolin.lichviet.homeview.photoreportage.view.DialogSharePhotoReportage;
import com.norrolin.lichviet.homeview.relax.view.DialogRelax;
import com.norrolin.lichviet.homeview.relax.view.DialogShareRelax;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.norrolin.lichviet.view.DiscoverToolsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The home's content: inspiring articles and Tết games on the home tab, and the relax corner,
 * photo reportages and fun facts it hands to the Discover tab, stored with what the server sent
 * since; each opened as a user does, and shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentStripsTest {

    @Test
    public void inspiringArticleOpensFromTheHomeStripAndIsShared() {
        MainActivity main = launch(false);
        NewHomeView home = main.getNewHomeView();
        // the stored articles, with the server's once a pull has fetched them
        waitFor("articles", () -> rows(home, R.id.recycler_new_home_article) >= 3);
        // The article section becomes visible once its list has rows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_new_home_article).getVisibility());
        View first = item(home.findViewById(R.id.recycler_new_home_article), 0);
        String title = screen(first).trim();
        // Either title is accepted: the first row is a stored article or, once fetched, the
        // server's article, depending on whether it has arrived yet.
        assertTrue(title, title.equals("Tục lì xì ngày Tết") || title.equals("Vì sao Tết có bánh chưng?"));
        first.performClick();
        settle();
        View article = shown(main, VHVDetailDialog.class).getView();
        assertTrue(screen(article), screen(article).contains(title));
        article.findViewById(R.id.btn_share).performClick();
        // the link the link service made for it, carrying the screen that opens it
        String link = assertShared(main, "text/plain").getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(System.getProperty("lichviet.branchUrl") + "link?")
                && link.contains("screen=home%3Afeature_article"));
    }

    @Test
    public void pullingTheArticleListFetchesTheServersNewArticles() {
        MainActivity main = launch(false);
        NewHomeView home = main.getNewHomeView();
        // Exactly three stored articles before the pull, so the server's article can be seen
        // arriving as a fourth row.
        waitFor("articles", () -> rows(home, R.id.recycler_new_home_article) == 3);
        home.findViewById(R.id.tv_new_home_more_article).performClick();
        settle();
        View list = shown(main, DialogListFeatureArticle.class).getView();
        assertEquals(3, rows(list, R.id.id_recyclerview_feature_article));
        pull(list.findViewById(R.id.refresh_layout));
        waitFor("the server's article", () -> rows(list, R.id.id_recyclerview_feature_article) == 4);
        // After the pull, the server's article sits first in the list.
        assertTrue(screen(item(list.findViewById(R.id.id_recyclerview_feature_article), 0)).contains("Vì sao Tết có bánh chưng?"));
    }

    @Test
    public void relaxCornerOpensFromDiscoverAndSharesAPicture() {
        MainActivity main = discover();
        DiscoverToolsTest.tap(main, R.id.recycler_vhv, "Góc\nthư giãn");
        // Tapping the tile attaches DialogRelax to the main activity, where shown() finds it.
        View relax = shown(main, DialogRelax.class).getView();
        assertTrue(screen(relax), screen(relax).contains("Góc thư giãn"));
        // the server's newest picture first
        View first = item(relax.findViewById(R.id.id_recyclerview_relax), 0);
        assertTrue(screen(first), screen(first).contains("Cánh đồng lúa vàng dưới chân núi Ninh Bình."));
        first.findViewById(R.id.id_bgr_share).performClick();
        settle();
        // The share dialog's "more" button is what hands the picture to the system chooser,
        // checked as image/jpeg.
        shown(main, DialogShareRelax.class).getView().findViewById(R.id.btn_more).performClick();
        assertShared(main, "image/jpeg");
    }

    @Test
    public void photoReportageOpensItsPhotosAndSharesOne() {
        MainActivity main = discover();
        DiscoverToolsTest.tap(main, R.id.recycler_vhv, "Phóng\nsự ảnh");
        View list = shown(main, DialogListPhotoReportage.class).getView();
        assertTrue(screen(list), screen(list).contains("Mùa nước đổ Tây Bắc"));
        // the server's newest album first
        item(list.findViewById(R.id.id_recyclerview_photo_reportage), 0).performClick();
        settle();
        View detail = shown(main, DialogDetailPhotoReportage.class).getView();
        assertTrue(screen(detail), screen(detail).contains("Chợ nổi Cái Răng"));
        // Position 1 is the second photo, whose caption and share button are checked next.
        View photo = item(detail.findViewById(R.id.id_recyclerview), 1);
        assertTrue(screen(detail), screen(photo).contains("Cây bẹo treo hàng."));
        photo.findViewById(R.id.id_bgr_share).performClick();
        settle();
        shown(main, DialogSharePhotoReportage.class).getView().findViewById(R.id.btn_more).performClick();
        assertShared(main, "image/jpeg");
    }

    @Test
    public void funFactOpensFromDiscoverAndIsShared() {
        MainActivity main = discover();
        DiscoverToolsTest.tap(main, R.id.recycler_vhv, "Có thể bạn\nchưa biết");
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric records a started activity without running it, so the fun-fact screen is
        // built from the recorded intent and set up here.
        FunFactActivity facts = Robolectric.buildActivity(FunFactActivity.class, next).setup().get();
        settle();
        String text = screen(facts.getWindow().getDecorView());
        assertTrue(text, text.contains("Có thể bạn chưa biết"));
        // the server's newest fact first
        item(facts.findViewById(R.id.list_view), 0).performClick();
        settle();
        // The fact's detail dialog lives in FunFactActivity, so both the lookup and the share
        // check use that activity.
        View fact = shown(facts, VHVDetailDialog.class).getView();
        assertTrue(screen(fact), screen(fact).contains("Voọc mũi hếch"));
        fact.findViewById(R.id.btn_share).performClick();
        settle();
        assertShared(facts, "text/plain");
    }

    @Test
    public void tetGameOfTheHomeStripOpensItsPage() {
        MainActivity main = launch(false);
        NewHomeView home = main.getNewHomeView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_new_home_tet_game).getVisibility());
        // The second game in the strip must start a VIEW intent carrying its page address as data.
        item(home.findViewById(R.id.recycler_new_home_tet_game), 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://games.example/lo-to", open.getDataString());
    }

    @Test
    public void theServersLaterCopyOfAStoredFunFactReplacesIt() {
        MainActivity main = launch(false);
        // Fact 602 is one the server sends, so its presence shows the server's facts have been
        // stored.
        waitFor("the server's fun facts", () -> DatabaseOpenHelper.isArticleFunFactExist(main, 602));
        // the bundled Văn Miếu and the server's later copy of it are one row, the server's
        List<FunFactModel> history = DatabaseOpenHelper.getListArticleFunFactByCateId(main, 173);
        // Two rows in category 173 means the server's copy of the bundled fact replaced it rather
        // than adding a third; the first row carries the server's description.
        assertEquals(2, history.size());
        assertEquals("Trường đại học đầu tiên của Việt Nam, lập năm 1076.", history.get(0).getDescription());
    }

    private static MainActivity discover() {
        MainActivity main = launch(false);
        NewHomeView home = main.getNewHomeView();
        // today's content, with what the server sent since the stored copies
        waitFor("today's content", () -> rows(home, R.id.recycler_new_home_article) > 0
                && home.getCurrentRelaxModels() != null && home.getCurrentRelaxModels().get(0).getId() == 601
                && home.getCurrentPhotoReportageModels() != null && home.getCurrentPhotoReportageModels().get(0).getId() == 501
                && DatabaseOpenHelper.isArticleFunFactExist(main, 602));
        // Switches tabs only after the content is in, since the Discover tools read what the home
        // has already loaded.
        main.getBottomBar().setSelectedItemId(R.id.tab_discover);
        settle();
        return main;
    }

    /** Drags a list down from its top, as a finger pulls it to refresh. */
    private static void pull(View layout) {
        // Measures and lays the layout out at 1000 by 2000, so the touch points below fall inside
        // it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 2000);
        long t = SystemClock.uptimeMillis();
        // Sends fifteen events from y 100 to y 1500 in steps of 100: DOWN at the first, UP at the
        // last and MOVE between. Each event is timed y milliseconds after the start.
        for (int y = 100; y <= 1500; y += 100) {
            int action = y == 100 ? MotionEvent.ACTION_DOWN : y == 1500 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, 500, y, 0));
        }
        // the refresh starts when the spinner's move ends, which no frame is drawn here to end
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
    }

    private static View item(RecyclerView list, int position) {
        // A 0 spec is UNSPECIFIED with size 0. Laying out at 4000 pixels high creates view holders
        // only for the rows that fit, so a position beyond them returns null and the itemView read
        // fails.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of the type, cast to it, so callers can use its
            // view directly.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static Intent assertShared(Activity activity, String mimeType) {
        // Waits until any activity has been started, then consumes it with getNextStartedActivity.
        waitFor("the share", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent, whose MIME type is checked and which is
        // returned so a caller can read extras such as EXTRA_TEXT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(mimeType, share.getType());
        return share;
    }
}
