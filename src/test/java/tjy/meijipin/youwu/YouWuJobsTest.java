package tjy.meijipin.youwu;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppRun;
import tjy.meijipin.MainActivity;
import tjy.meijipin.youwu.shipin.ShiPinListFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YouWuJobsTest {
    AppRun run = new AppRun();

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void browseTheFeedAndOpenTheVideoPlayer() {
        run.server.answer("monopoly/api/content/list", "{\"code\":1,\"data\":{\"list\":{\"currPage\":1,\"totalPage\":1,\"resultList\":["
                + "{\"id\":\"m1\",\"uuid\":\"u1\",\"type\":1,\"text\":\"周末的海边\",\"nickName\":\"小鱼\",\"likeTotal\":7,\"medias\":[\"https://v.example/1.mp4\"]}]}}}");
        MainActivity main = run.launch();
        // Nothing in the app opens the content feed (an old tab): it is opened here as the app opens screens.
        new YouWuFragment().go();
        Activity feed = run.follow(main);
        AppRun.waitText(feed.getWindow().getDecorView(), "周末的海边");
        assertEquals("2", run.server.last("monopoly/api/content/list").param("type"));
        assertTrue(AppRun.texts(feed.getWindow().getDecorView()).contains("小鱼"));
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        Activity player = run.follow(feed);
        run.settle();
        assertTrue(((FragmentActivity) player).getSupportFragmentManager().getFragments().get(0) instanceof ShiPinListFragment);
    }
}
