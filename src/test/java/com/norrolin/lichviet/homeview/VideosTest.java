package com.norrolin.lichviet.homeview;

import static com.norrolin.lichviet.homeview.HomeTestSupport.launch;
import static com.norrolin.lichviet.homeview.HomeTestSupport.rows;
import static com.norrolin.lichviet.homeview.HomeTestSupport.tap;
import static com.norrolin.lichviet.homeview.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homefeaturevideo.youtube.FunnyVideosActivity;
import com.norrolin.lichviet.homeview.view.NewHomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        waitFor("videos", () -> rows(home, R.id.recycler_new_home_video) == 4);
        RecyclerView strip = home.findViewById(R.id.recycler_new_home_video);
        strip.measure(0, 0);
        strip.layout(0, 0, 4000, 400);
        tap(strip.findViewHolderForAdapterPosition(1).itemView);

        Intent next = shadowOf(main).getNextStartedActivity();
        FunnyVideosActivity feed = Robolectric.buildActivity(FunnyVideosActivity.class, next).setup().get();
        RecyclerView videos = feed.findViewById(R.id.container);
        videos.measure(0, 0);
        videos.layout(0, 0, 1000, 4000);
        assertEquals("Pháo hoa đêm Giao thừa", ((TextView) videos.getChildAt(0).findViewById(R.id.youtube_title)).getText().toString());
        // each video opens its own id (a guest's feed has the login row third)
        String[] ids = {"PhaoHoa0101", "BanhChung02", null, "ChoHoaTet03", "LangGom0104"};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == null) continue;
            tap(videos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.youtube_thumbnail));
            assertEquals("https://www.youtube.com/watch?v=" + ids[i], shadowOf(feed).getNextStartedActivity().getDataString());
        }
    }
}
