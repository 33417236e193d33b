/*
 * Checks the greeting-card screens, with ShadowRNCryptorNative standing in for the cryptor class
 * of the instrumented tgio.rncryptor package. openCards taps the first category on the home strip,
 * checks that category id 70 travels in the Intent, and builds GreetingCardActivity once its
 * header names the category. Page 0 of the ViewPager holds the cards and page 1 holds the wishes.
 * Each test waits for its list to fill and lays it out before it taps a row.
 */
package com.norrolin.lichviet.homeview;

import static com.norrolin.lichviet.homeview.FilmsTest.last;
import static com.norrolin.lichviet.homeview.FilmsTest.rowTexts;
import static com.norrolin.lichviet.homeview.FilmsTest.text;
import static com.norrolin.lichviet.homeview.HomeTestSupport.launch;
import static com.norrolin.lichviet.homeview.HomeTestSupport.rows;
import static com.norrolin.lichviet.homeview.HomeTestSupport.tap;
import static com.norrolin.lichviet.homeview.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homeview.view.NewHomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Greeting cards: a category of the home's strip opens its cards; a card gets the sender's and the
 * receiver's names and is shared, which fails at the picture's decryption (its password is not
 * supplied); the category's wishes are shared as text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRNCryptorNative.class, instrumentedPackages = "tgio.rncryptor")
public class GreetingCardsTest {

    @Test
    public void writesACardButCannotDecryptItsPictureToShare() {
        GreetingCardActivity cards = openCards(launch(false));
        // Child 0 of the ViewPager is the cards page of the category.
        View cardPage = ((ViewPager) cards.findViewById(R.id.view_pager)).getChildAt(0);
        waitFor("the cards of the category", () -> rows(cardPage, R.id.recycler_view) == 2);
        RecyclerView grid = cardPage.findViewById(R.id.recycler_view);
        // This is the same layout as in rowTexts, so that both cards exist as children before they
        // are counted and tapped.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        assertEquals(2, grid.getChildCount());
        assertNotNull(grid.getChildAt(1).findViewById(R.id.img_cover));
        // Tapping the first card adds the fragment for writing it, and last() returns that
        // fragment.
        tap(grid.getChildAt(0));

        View sending = last(cards).getView();
        ((EditText) sending.findViewById(R.id.edittextsender)).setText("Lan");
        ((EditText) sending.findViewById(R.id.edittextreceiver)).setText("Minh");
        // The title joins the sender and receiver in upper case, so "Lan" and "Minh" give "LAN GỬI
        // ĐẾN MINH".
        assertEquals("LAN GỬI ĐẾN MINH", text(sending.findViewById(R.id.viewpager_content), R.id.tv_title));
        // Granting storage access first lets the share go on to loading the picture, where the
        // failure toast is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(sending.findViewById(R.id.layout_share_content));
        waitFor("the card's picture", () -> "Không thể tải ảnh này!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharesAWishOfTheCategory() {
        GreetingCardActivity cards = openCards(launch(false));
        ((ViewPager) cards.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Child 1 of the pager holds the wish list once item 1 is current.
        RecyclerView wishes = (RecyclerView) ((ViewPager) cards.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.recycler_view);
        // The adapter is checked directly because rows needs a root view, not the list.
        waitFor("the wishes", () -> wishes.getAdapter() != null && wishes.getAdapter().getItemCount() == 2);
        // rowTexts also lays out the list, so getChildAt(0) below returns the first wish row.
        List<String> texts = rowTexts(wishes, R.id.tv_wish_content);
        assertEquals("Chúc mừng năm mới an khang thịnh vượng, vạn sự như ý!", texts.get(0));
        tap(wishes.getChildAt(0).findViewById(R.id.btn_wish_share));
        Intent chooser = shadowOf(cards).getNextStartedActivity();
        // The chooser wraps a text share whose EXTRA_TEXT is the exact wish shown.
        assertEquals(texts.get(0), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps the first category of the home's greeting-card strip and opens the screen it starts. */
    private static GreetingCardActivity openCards(MainActivity main) {
        NewHomeView home = main.getNewHomeView();
        waitFor("card categories", () -> rows(home, R.id.recycler_new_home_greeting_card) > 0);
        RecyclerView strip = home.findViewById(R.id.recycler_new_home_greeting_card);
        // measure(0, 0) leaves both sides unspecified, and the layout of 2000 by 400 makes the
        // first category a child that can be tapped.
        strip.measure(0, 0);
        strip.layout(0, 0, 2000, 400);
        tap(strip.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The default of -1 makes a missing "category_id" extra fail this check.
        assertEquals(70, next.getIntExtra("category_id", -1));
        GreetingCardActivity cards = Robolectric.buildActivity(GreetingCardActivity.class, next).setup().get();
        // The header fills in the background, so the wait lasts until it shows the category name.
        waitFor("the category", () -> "Chúc mừng năm mới".equals(text(cards, R.id.tv_header)));
        return cards;
    }
}
