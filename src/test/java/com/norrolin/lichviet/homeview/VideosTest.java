/*
 * Drives the home screen's video strip and the video detail dialog under Robolectric. The first
 * test launches the app and waits until the strip has four rows. It taps one row and builds
 * FunnyVideosActivity from the intent MainActivity started. It then taps each video's thumbnail
 * and checks the watch URL of the view intent that each tap starts. The second test builds a
 * single video from JSON and makes ShadowMediaPlayer fail on that video's source. It shows
 * DialogVideoDetail for it and checks that the dialog is still added once playback has been
 * attempted.
 */
package com.norrolin.lichviet.homeview;

import static com.norrolin.lichviet.homeview.HomeTestSupport.launch;
import static com.norrolin.lichviet.homeview.HomeTestSupport.rows;
import static com.norrolin.lichviet.homeview.HomeTestSupport.tap;
import static com.norrolin.lichviet.homeview.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homefeaturevideo.dialog.DialogVideoDetail;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.homefeaturevideo.youtube.FunnyVideosActivity;
import com.norrolin.lichviet.homeview.view.NewHomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Videos: a video of the home's strip opens the video feed, which plays a tapped video (in the
 * YouTube app or the browser, as no YouTube player service is here).
 */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Test
    public void opensTheVideoFeedFromHomeAndPlaysAVideo() {
        MainActivity main = launch(false);
        NewHomeView home = main.getNewHomeView();
        // The strip fills only after the app's start has loaded its videos, so the test polls
        // until the adapter holds four rows.
        waitFor("videos", () -> rows(home, R.id.recycler_new_home_video) == 4);
        RecyclerView strip = home.findViewById(R.id.recycler_new_home_video);
        // RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null; 4000 wide gives room to lay out
        // position 1.
        strip.measure(0, 0);
        strip.layout(0, 0, 4000, 400);
        // Position 1 is the strip's second video; tapping it makes MainActivity start the feed
        // screen.
        tap(strip.findViewHolderForAdapterPosition(1).itemView);

        // getNextStartedActivity pops the intent MainActivity started, and building the feed from
        // it passes on whatever extras the strip put there.
        Intent next = shadowOf(main).getNextStartedActivity();
        FunnyVideosActivity feed = Robolectric.buildActivity(FunnyVideosActivity.class, next).setup().get();
        RecyclerView videos = feed.findViewById(R.id.container);
        videos.measure(0, 0);
        // A tall layout binds all five rows of the feed, so every position the loop below taps has
        // a view holder.
        videos.layout(0, 0, 1000, 4000);
        assertEquals("Pháo hoa đêm Giao thừa", ((TextView) videos.getChildAt(0).findViewById(R.id.youtube_title)).getText().toString());
        // each video opens its own id (a guest's feed has the login row third)
        String[] ids = {"PhaoHoa0101", "BanhChung02", null, "ChoHoaTet03", "LangGom0104"};
        for (int i = 0; i < ids.length; i++) {
            // The null entry marks the login row, which has no video to open.
            if (ids[i] == null) continue;
            tap(videos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.youtube_thumbnail));
            // Each call to getNextStartedActivity consumes one intent, so every pass reads the
            // intent started by that pass's tap and not an older one.
            assertEquals("https://www.youtube.com/watch?v=" + ids[i], shadowOf(feed).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void aVideoWhoseSourceCannotBeOpenedLeavesTheDetailOpen() {
        // A type 1 video whose only source is the infoVideoFacebook URL that the player is told to
        // fail on below.
        FeatureVideoModel video = new Gson().fromJson("{\"id\":7,\"type\":1,\"title\":\"Pháo hoa\","
                + "\"infoVideoFacebook\":{\"source\":\"https://video.example/gone.mp4\"}}", FeatureVideoModel.class);
        // A bare FragmentActivity is enough to host the dialog fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the player can't open the video's source, as when it was taken down
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Uri.parse("https://video.example/gone.mp4")), new IOException("404"));
        DialogVideoDetail detail = DialogVideoDetail.newInstance();
        detail.setData(null, new ArrayList<>(List.of(video)), 0, 0, 0);
        detail.show(activity.getSupportFragmentManager(), "video");
        // Idling the main looper runs the pending fragment transaction; until then getView would
        // still be null.
        shadowOf(Looper.getMainLooper()).idle();
        // surfaceCreated is called directly with the holder of the dialog's own SurfaceView, which
        // is what starts the player on the failing source.
        detail.surfaceCreated(((SurfaceView) detail.getView().findViewById(R.id.id_videoview)).getHolder());
        // Lets the player's failure and any work it posts run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must still be attached after the 404: the failure did not close it.
        assertTrue(detail.isAdded());
    }
}
