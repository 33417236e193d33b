/*
 * Drives the film screens under Robolectric against the server that ApiServer.start() runs,
 * checking the titles and cinemas it returns. Each test starts MainActivity through
 * HomeTestSupport and taps a film on the home strip with openFilm. It then builds the next screen
 * from the Intent that the shadow recorded, because Robolectric only records the Intent and does
 * not start that screen. The static helpers press, rowTexts, last and text are package-visible,
 * and GreetingCardsTest imports last, rowTexts and text from here.
 */
package com.norrolin.lichviet.homeview;

import static com.norrolin.lichviet.homeview.HomeTestSupport.launch;
import static com.norrolin.lichviet.homeview.HomeTestSupport.launchLoggedIn;
import static com.norrolin.lichviet.homeview.HomeTestSupport.rows;
import static com.norrolin.lichviet.homeview.HomeTestSupport.tap;
import static com.norrolin.lichviet.homeview.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.YouTubePlayerActivity;
import com.norrolin.lichviet.film.activity.FilmDetailActivity;
import com.norrolin.lichviet.film.activity.FilmFollowActivity;
import com.norrolin.lichviet.film.dialog.DetailFilmDialog;
import com.norrolin.lichviet.homeview.view.NewHomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

/**
 * Films: the home's film strip opens the films showing now and coming soon; a film's detail plays
 * its trailer, shows its showtimes by city and cinema chain, and follows it for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmsTest {

    @Test
    public void opensAFilmFromHomeAndPlaysItsTrailer() {
        // launch(false) starts with no user info, so the film screens act as for a signed-out free
        // user.
        MainActivity main = launch(false);
        // Position 2 of the home strip is expected to open "Mùa Xuân Về", which is the title
        // asserted next.
        FilmDetailActivity films = openFilm(main, 2);
        assertEquals("Mùa Xuân Về", text(films, R.id.id_txt_title));
        tap(films.findViewById(R.id.card_view));
        // Tapping the card adds a DetailFilmDialog fragment, and last() returns the most recently
        // added fragment after the looper runs.
        DetailFilmDialog detail = (DetailFilmDialog) last(films);
        assertEquals("Mùa Xuân Về", text(detail.getView(), R.id.txt_title));
        tap(detail.getView().findViewById(R.id.btn_trailer));
        // getNextStartedActivity removes the Intent it returns, so each call reads the next
        // recorded start.
        Intent trailer = shadowOf(films).getNextStartedActivity();
        assertEquals("Xm4sPr1ngV1", trailer.getStringExtra("url_trailer"));
        // no YouTube service here: the player hands the video to the YouTube app or the browser
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, trailer).setup().get();
        // The player gets the id from the "url_trailer" extra, builds the watch URL from it and
        // starts a view Intent with that data.
        assertEquals("https://www.youtube.com/watch?v=Xm4sPr1ngV1", shadowOf(player).getNextStartedActivity().getDataString());

        // This switches the pager to the coming-soon films, whose first title here is "Đêm Giao
        // Thừa".
        tap(films.findViewById(R.id.id_txt_coming_film_view));
        assertEquals("Đêm Giao Thừa", text(films, R.id.id_txt_title));
    }

    @Test
    public void loggedInUserFollowsAFilmAndFindsItsReleaseAmongTheHomeEvents() {
        // launchLoggedIn registers this phone number, stores the returned secret key in
        // preferences and starts with the returned user. The two logged-in tests each use their
        // own number.
        MainActivity main = launchLoggedIn("0901234567");
        FilmDetailActivity films = openFilm(main, 0);
        // With the coming-soon list showing, the follow button acts on its first film.
        tap(films.findViewById(R.id.id_txt_coming_film_view));
        // The follow button is driven by touch events, so press is used instead of tap, which
        // needs performClick.
        press(films.findViewById(R.id.id_film_pager_container).findViewById(R.id.id_bgr_follow));
        // The follow finishes in the background, so waitFor runs the looper until MainActivity
        // holds exactly one followed film.
        waitFor("the followed film", () -> main.listFilmFollowing != null && main.listFilmFollowing.size() == 1);
        assertEquals("Đêm Giao Thừa", main.listFilmFollowing.get(0).getTitle());
        // The followed film also appears as a row title among the home events.
        assertTrue(rowTexts(main.getNewHomeView().findViewById(R.id.recycler_new_home_event), R.id.id_title_event).contains("Đêm Giao Thừa"));
    }

    @Test
    public void followingAFilmAsksToLogIn() {
        MainActivity main = launch(false);
        FilmDetailActivity films = openFilm(main, 0);
        // With no user, a follow press only shows the log-in toast, and the first showing-now film
        // stays unfollowed.
        press(films.findViewById(R.id.id_film_pager_container).findViewById(R.id.id_bgr_follow));
        assertEquals("Đăng nhập để theo dõi phim", ShadowToast.getTextOfLatestToast());
        assertFalse(main.getNewHomeView().getListRecentFilm().get(0).isFollowing());
    }

    @Test
    public void aFollowPressThatIsCancelledFollowsNothing() {
        FilmDetailActivity films = openFilm(launch(false), 0);
        tap(films.findViewById(R.id.id_txt_coming_film_view));
        View follow = films.findViewById(R.id.id_film_pager_container).findViewById(R.id.id_bgr_follow);
        // A DOWN followed by a CANCEL and no UP is a press that the user abandons.
        follow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        follow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Idling runs anything the touch events posted before the toast is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // a follow would have asked the signed-out user to log in
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsShowtimesByCityAndCinemaChain() {
        FilmDetailActivity films = openFilm(launch(false), 2);
        // The calendar button opens the showtimes fragment, and last() picks that fragment.
        tap(films.findViewById(R.id.id_film_pager_container).findViewById(R.id.id_movies_calendar));
        View detail = last(films).getView();
        RecyclerView showtimes = detail.findViewById(R.id.id_recycle_view);
        // The default city is Hà Nội, where the server lists two cinemas. Their order is not
        // relied on, so they are compared as a set.
        waitFor("showtimes in Hà Nội", () -> rows(detail, R.id.id_recycle_view) == 2);
        assertEquals(Set.of("Rạp Phố Tràng Tiền", "Ngôi Sao Cầu Giấy"), new HashSet<>(rowTexts(showtimes, R.id.id_cinema_name)));

        // The settings button opens the cinema dialog, and its city row opens the city picker on
        // top of it.
        tap(detail.findViewById(R.id.id_btn_setting));
        Dialog cinemas = ShadowDialog.getLatestDialog();
        tap(cinemas.findViewById(R.id.id_bgr_city));
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.id_recycle_city);
        // rowTexts has laid out the city list, so getChildAt(1) in the next tap returns the row
        // that reads "Hồ Chí Minh".
        assertEquals("Hồ Chí Minh", rowTexts(cities, R.id.id_city_name).get(1));
        tap(cities.getChildAt(1));
        // Finishing the cinema dialog reloads the showtimes in the background, so the wait lasts
        // until exactly one cinema is listed.
        tap(cinemas.findViewById(R.id.id_finish));
        waitFor("showtimes in Hồ Chí Minh", () -> rowTexts(showtimes, R.id.id_cinema_name).equals(List.of("Ngôi Sao Quận 1")));
    }

    @Test
    public void showsTheDaysShowtimesOfTheFollowedFilms() {
        MainActivity main = launchLoggedIn("0907654321");
        FilmDetailActivity films = openFilm(main, 2);
        press(films.findViewById(R.id.id_film_pager_container).findViewById(R.id.id_bgr_follow));
        RecyclerView events = main.getNewHomeView().findViewById(R.id.recycler_new_home_event);
        // The title uses the device date as dd/MM. On 5 March it reads "Lịch chiếu phim 05/03".
        String today = "Lịch chiếu phim " + new SimpleDateFormat("dd/MM").format(new Date());
        waitFor("today's showtimes among the home events", () -> rowTexts(events, R.id.id_title_event).contains(today));
        // The row index comes from the laid-out children, so it matches the child that is tapped.
        // The tap starts FilmFollowActivity.
        tap(events.getChildAt(rowTexts(events, R.id.id_title_event).indexOf(today)));

        Intent next = shadowOf(main).getNextStartedActivity();
        FilmFollowActivity follow = Robolectric.buildActivity(FilmFollowActivity.class, next).setup().get();
        RecyclerView cinemas = follow.findViewById(R.id.id_recycle_view_suat_chieu);
        // rows takes a root view, so the decor view of the activity is passed in.
        waitFor("the cinemas showing it", () -> rows(follow.getWindow().getDecorView(), R.id.id_recycle_view_suat_chieu) == 2);
        assertEquals("Mùa Xuân Về", text(follow, R.id.id_title_film));
        assertEquals(Set.of("Rạp Phố Tràng Tiền", "Ngôi Sao Cầu Giấy"), new HashSet<>(rowTexts(cinemas, R.id.id_cinema_name)));
    }

    @Test
    public void sharesAFilmCardAsAPicture() {
        MainActivity main = launch(false);
        FilmDetailActivity films = openFilm(main, 0);
        // The share icon opens a dialog showing the title of the first showing-now film.
        tap(films.findViewById(R.id.id_film_pager_container).findViewById(R.id.id_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("Cánh Diều Tuổi Thơ", text(share.getWindow().getDecorView(), R.id.id_txt_title));
        tap(share.findViewById(R.id.btn_more));
        Intent chooser = shadowOf(films).getNextStartedActivity();
        // btn_more starts a chooser. The wrapped EXTRA_INTENT carries the picture as a JPEG
        // stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
    }

    /** Presses and lets go of a view that acts on touch. */
    static void press(View view) {
        // Both events are at (0, 0) with time 0. An UP after a DOWN makes a full press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Idling runs what the press posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of a view of each row a list shows. */
    static List<String> rowTexts(RecyclerView list, int textId) {
        // The width is fixed at 1000 and the height is left unspecified, so rows are not cut off
        // by a screen height. Child i then matches row i, and an empty list gives an empty result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    /** Taps the film at this place of the home's film strip and opens the screen it starts. */
    static FilmDetailActivity openFilm(MainActivity main, int position) {
        NewHomeView home = main.getNewHomeView();
        // The strip fills in the background, so the wait lasts until its adapter has at least one
        // film.
        waitFor("films", () -> rows(home, R.id.recycler_new_home_film) > 0);
        RecyclerView strip = home.findViewById(R.id.recycler_new_home_film);
        // measure(0, 0) passes UNSPECIFIED for both sides. The layout of 2000 by 400 then creates
        // holders for the films that fit. A position outside that area has no holder, and the next
        // line fails with a NullPointerException.
        strip.measure(0, 0);
        strip.layout(0, 0, 2000, 400);
        tap(strip.findViewHolderForAdapterPosition(position).itemView);
        Intent next = shadowOf(main).getNextStartedActivity();
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(FilmDetailActivity.class, next).setup().get();
    }

    static Fragment last(FragmentActivity activity) {
        // Idling first commits pending fragment transactions, so the newest fragment is in the
        // list. An empty list makes the get throw.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // This throws if the id is absent under root or if the view it finds is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
