/*
 * Exercises the content feed and the screens it leads to under Robolectric: playing a video post,
 * following its author and liking it, swiping on to other videos, publishing an image post with a
 * gallery photo, commenting and replying on a post, the author's profile and follow lists, and the
 * followed feed with its ad. Several tests open the feed the same way, through openFeed or the
 * same steps inline: stub content/list, launch, call YouWuFragment().go() and follow to the new
 * activity. Each stub answer is registered before the tap that requests it, and each check reads
 * the last request for a path from the stub server. Where a test needs a signed-in user, login is
 * set directly through Data_login.
 */
package tjy.meijipin.youwu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServerStandIn;
import douyin.util.simple.KVideoView;
import testsupport.AppRun;
import testsupport.FastClicks;
import tjy.meijipin.common.BangZhuFragment;
import tjy.meijipin.shouye.kandian.KanDianFragment;
import tjy.meijipin.denglu.Data_login;
import utils.kkutils.JsonTool;
import tjy.meijipin.MainActivity;
import tjy.meijipin.youwu.shipin.ShiPinListFragment;
import tjy.zhugechao.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YouWuJobsTest {
    @Rule
    public AppRun run = new AppRun();
    @Rule
    public FastClicks fastClicks = new FastClicks();

    @Test
    public void browseTheFeedPlayAVideoFollowItsAuthorAndLikeIt() {
        // The signed-in user has uuid 5, which differs from every author's uuid in the feed.
        Data_login.setLogin(JsonTool.toJava("{\"code\":1,\"data\":{\"token\":\"t\",\"baseInfo\":{\"uuid\":5,\"nickname\":\"我自己\"}}}", Data_login.class));
        // Three video posts of type 1: m1 and m3 by u1, m2 by u2; only m1 carries a likeTotal, 7.
        run.server.answer("monopoly/api/content/list", "{\"code\":1,\"data\":{\"list\":{\"currPage\":1,\"totalPage\":1,\"resultList\":["
                + "{\"id\":\"m1\",\"uuid\":\"u1\",\"type\":1,\"text\":\"周末的海边\",\"nickName\":\"小鱼\",\"likeTotal\":7,\"medias\":[\"https://v.example/1.mp4\"]},"
                + "{\"id\":\"m2\",\"uuid\":\"u2\",\"type\":1,\"text\":\"山里的雾\",\"nickName\":\"阿花\",\"medias\":[\"https://v.example/2.mp4\"]},"
                + "{\"id\":\"m3\",\"uuid\":\"u1\",\"type\":1,\"text\":\"落日\",\"nickName\":\"小鱼\",\"medias\":[\"https://v.example/3.mp4\"]}]}}}");
        run.server.answer("content/comment/focus", "{\"code\":1,\"data\":{\"focusState\":true}}");
        run.server.answer("monopoly/api/content/comment/like", "{\"code\":1,\"data\":{\"likeState\":true}}");
        MainActivity main = run.launch();
        // Nothing in the app opens the content feed (an old tab): it is opened here as the app opens screens.
        new YouWuFragment().go();
        Activity feed = run.follow(main);
        AppRun.waitText(feed.getWindow().getDecorView(), "周末的海边");
        // The feed requests type 2.
        assertEquals("2", run.server.last("monopoly/api/content/list").param("type"));
        assertTrue(AppRun.texts(feed.getWindow().getDecorView()).contains("小鱼"));
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // Taps the first card, m1, which opens the player.
        list.getChildAt(0).performClick();
        Activity player = run.follow(feed);
        run.settle();
        assertTrue(AppRun.fragmentOf(player) instanceof ShiPinListFragment);
        assertTrue("publish, over the player", player.findViewById(R.id.imgv_shipin_fabu).isShown());
        assertTrue(player.findViewById(R.id.imgv_shipin_back).isShown());

        // the playing video holds its page's overlay
        View playing = AppRun.all(player.getWindow().getDecorView(), KVideoView.class).get(0);
        // The overlay of the first page shows m1's text.
        AppRun.waitText(playing, "周末的海边");
        assertTrue(AppRun.texts(playing).containsAll(java.util.Arrays.asList("小鱼", "关注", "7")));
        // The follow checkbox sends focusUuid u1, m1's author.
        playing.findViewById(R.id.cb_shipin_guanzhu).performClick();
        AppRun.waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u1", run.server.last("content/comment/focus").param("focusUuid"));
        // Tapping the like count 7 likes the post, after which the shown count reads 8.
        AppRun.tap(playing, "7");
        AppRun.waitText(playing, "8");
        ApiServerStandIn.Request like = run.server.last("monopoly/api/content/comment/like");
        // likeType 1, likeId m1 and author u1 together identify a like on this post.
        assertEquals("1", like.param("likeType"));
        assertEquals("u1", like.param("autherUuid"));
        assertEquals("m1", like.param("likeId"));
        assertTrue(((CompoundButton) playing.findViewById(R.id.cb_shipin_dianzhan)).isChecked());

        // swiping on: another author's video is not followed, the same author's next one is
        RecyclerView pages = AppRun.all(player.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Scrolling the pager to m2; the same overlay view, playing, now shows the next post's
        // text.
        pages.smoothScrollToPosition(1);
        AppRun.waitText(playing, "山里的雾");
        // m2's author u2 was never followed, so the button still reads 关注.
        assertTrue(AppRun.texts(playing).containsAll(java.util.Arrays.asList("阿花", "关注")));
        pages.smoothScrollToPosition(2);
        AppRun.waitText(playing, "落日");
        // m3 shares the author u1 with m1, so the follow made on m1 shows here as 已关注 with a
        // checked box.
        assertTrue(AppRun.texts(playing).containsAll(java.util.Arrays.asList("小鱼", "已关注")));
        assertTrue(((CompoundButton) playing.findViewById(R.id.cb_shipin_guanzhu)).isChecked());

        // The avatar opens the author's profile, with searchUuid u1 in its arguments.
        playing.findViewById(R.id.imgv_shipin_touxiang).performClick();
        Activity profile = run.follow(player);
        assertEquals("u1", AppRun.fragmentOf(profile).getArguments().getString("searchUuid"));
        // The back icon finishes the player.
        player.findViewById(R.id.imgv_shipin_back).performClick();
        assertTrue(player.isFinishing());
    }

    /**
     * A single text post of type 0 with no medias, for tests that open the post page rather than
     * the player.
     */
    Activity openFeed() {
        run.server.answer("monopoly/api/content/list", "{\"code\":1,\"data\":{\"list\":{\"currPage\":1,\"totalPage\":1,\"resultList\":["
                + "{\"id\":\"m1\",\"uuid\":\"u1\",\"type\":0,\"text\":\"周末的海边\",\"nickName\":\"小鱼\",\"medias\":[]}]}}}");
        MainActivity main = run.launch();
        new YouWuFragment().go();
        Activity feed = run.follow(main);
        AppRun.waitText(feed.getWindow().getDecorView(), "周末的海边");
        return feed;
    }

    @Test
    public void publishAnImagePostWithAPhotoFromTheGallery() throws Exception {
        // One upload auth is returned for one image; its FileURL is what publishimage must send as
        // urls.
        run.server.answer("monopoly/api/vod/createuploadimage", "{\"code\":1,\"data\":{\"authInfos\":[{\"UploadAuth\":\"a\",\"UploadAddress\":\"b\",\"ImageId\":\"i1\",\"FileURL\":\"https://img.example/1.jpg\"}]}}");
        run.server.answer("monopoly/api/vod/publishimage", "{\"code\":1}");
        Activity feed = openFeed();
        feed.findViewById(R.id.btn_youwu_fabu).performClick();
        run.settle();
        // The publish button shows a chooser dialog, and btn_fabu_tuwen picks the image post.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btn_fabu_tuwen).performClick();
        Activity form = run.follow(feed);
        run.settle();
        ((EditText) form.findViewById(R.id.et_chuangzuo_content)).setText("今天的海很蓝");
        ((View) form.findViewById(R.id.imgv_add_photo).getParent()).performClick();
        run.settle();
        // the gallery hands a content uri, whose copy is read off the UI thread
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Records the thread that reads the photo bytes, to show the copy happens off the main
        // thread.
        AtomicReference<Thread> readOn = new AtomicReference<>();
        // Three bytes suffice: the check is about which thread reads, not about the image content.
        shadowOf(form.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                readOn.set(Thread.currentThread());
                return super.read(b, off, len);
            }
        });
        // The photo tap started a picker for result, whose intent is answered with the registered
        // uri.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        run.settle();
        // Waits until the copy has actually read from the stream.
        AppRun.waitUntil(() -> readOn.get() != null);
        // The reading thread must differ from the main looper's thread.
        assertTrue(readOn.get() != Looper.getMainLooper().getThread());
        form.findViewById(R.id.btn_chuangzuo_fabu).performClick();
        // Publishing uploads first and then publishes, so waiting for publishimage covers both
        // steps.
        AppRun.waitUntil(() -> run.server.last("monopoly/api/vod/publishimage") != null);
        run.settle();
        // count 1 matches the one photo picked.
        assertEquals("1", run.server.last("monopoly/api/vod/createuploadimage").param("count"));
        assertEquals("https://img.example/1.jpg", run.server.last("monopoly/api/vod/publishimage").param("urls"));
        assertEquals("今天的海很蓝", run.server.last("monopoly/api/vod/publishimage").param("text"));
        // The success toast and the closing form end the flow.
        assertEquals("发布成功,请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void readAnImagePostThenCommentAndReply() {
        // One comment c1 by uuid 9, 阿花, which the reply below answers.
        run.server.answer("monopoly/api/content/comment/list", "{\"code\":1,\"data\":{\"pagingList\":{\"currPage\":1,\"totalPage\":1,\"resultList\":["
                + "{\"id\":\"c1\",\"uuid\":9,\"nickName\":\"阿花\",\"text\":\"好看\"}]}}}");
        run.server.answer("monopoly/api/content/comment/comment", "{\"code\":1}");
        run.server.answer("monopoly/api/content/comment/replycomment", "{\"code\":1}");
        Activity feed = openFeed();
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        Activity post = run.follow(feed);
        View page = post.getWindow().getDecorView();
        AppRun.waitText(page, "周末的海边");
        // the comments sit below the post: the user scrolls down to them
        ((RecyclerView) post.findViewById(R.id.recycler_view)).scrollToPosition(1);
        AppRun.waitText(page, "好看");
        assertEquals("m1", run.server.last("monopoly/api/content/comment/list").param("contentId"));
        assertTrue(AppRun.texts(page).contains("周末的海边"));

        EditText box = post.findViewById(R.id.et_shipin_pinglun);
        // An empty box is refused locally with a toast.
        AppRun.tap(page, "发送");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        box.setText("真美");
        AppRun.tap(page, "发送");
        AppRun.waitUntil(() -> run.server.last("monopoly/api/content/comment/comment") != null);
        ApiServerStandIn.Request comment = run.server.last("monopoly/api/content/comment/comment");
        assertEquals("m1", comment.param("contentId"));
        // autherUuid is the post's author u1 from the feed answer.
        assertEquals("u1", comment.param("autherUuid"));
        assertEquals("真美", comment.param("text"));

        // Tapping a comment row fills the box with a reply header naming 阿花.
        AppRun.row(page, "好看").performClick();
        assertEquals("回复 @阿花 ", box.getText().toString());
        box.append("谢谢");
        // The reply goes out from tv_shipin_pinglun, sending only 谢谢, the text after the header,
        // with commentId c1.
        post.findViewById(R.id.tv_shipin_pinglun).performClick();
        AppRun.waitUntil(() -> run.server.last("monopoly/api/content/comment/replycomment") != null);
        ApiServerStandIn.Request reply = run.server.last("monopoly/api/content/comment/replycomment");
        assertEquals("c1", reply.param("commentId"));
        // uuid 9 was a number in the answer and is sent as the string 9.
        assertEquals("9", reply.param("withUuid"));
        assertEquals("谢谢", reply.param("text"));
    }

    @Test
    public void openTheAuthorsProfileFollowAndSeeTheLists() {
        Data_login.setLogin(JsonTool.toJava("{\"code\":1,\"data\":{\"token\":\"t\",\"baseInfo\":{\"uuid\":5,\"nickname\":\"我自己\"}}}", Data_login.class));
        // isFocus false makes the profile start unfollowed, and statInfo supplies the counts 12
        // and 34.
        run.server.answer("content/personalinfo", "{\"code\":1,\"data\":{\"baseinfo\":{\"nickname\":\"小鱼\",\"sign\":\"爱看海\"},"
                + "\"statInfo\":{\"focus\":\"12\",\"fans\":\"34\"},\"isFocus\":false,\"list\":{\"currPage\":1,\"totalPage\":1,\"resultList\":[]}}}");
        run.server.answer("content/comment/focus", "{\"code\":1,\"data\":{\"focusState\":true}}");
        // One followed user, 阿花, which the lists screen shows.
        run.server.answer("content/comment/focuslist", "{\"code\":1,\"data\":{\"currPage\":1,\"totalPage\":1,\"resultList\":[{\"uuid\":\"u7\",\"nickName\":\"阿花\"}]}}");
        // the post's comments are answered: a refusal's toast, coming back late, would stand in for the follow's
        run.server.answer("monopoly/api/content/comment/list", "{\"code\":1,\"data\":{\"pagingList\":{\"currPage\":1,\"totalPage\":1,\"resultList\":[]}}}");
        Activity feed = openFeed();
        ((RecyclerView) feed.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Activity post = run.follow(feed);
        run.settle();
        // The author's avatar on the post opens u1's profile.
        post.findViewById(R.id.imgv_shipin_xiangqing_touxiang).performClick();
        Activity profile = run.follow(post);
        AppRun.waitText(profile.getWindow().getDecorView(), "爱看海");
        assertEquals("u1", run.server.last("content/personalinfo").param("searchUuid"));
        assertTrue(AppRun.texts(profile.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("小鱼", "12", "34")));

        profile.findViewById(R.id.cb_zhuye_guanzhu).performClick();
        AppRun.waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u1", run.server.last("content/comment/focus").param("focusUuid"));

        // The lists screen first loads type 0.
        profile.findViewById(R.id.btn_go_fensi).performClick();
        Activity lists = run.follow(profile);
        AppRun.waitText(lists.getWindow().getDecorView(), "阿花");
        assertEquals("0", run.server.last("content/comment/focuslist").param("type"));
        lists.findViewById(R.id.rb_geren_guanzhu).performClick();
        // Choosing the rb_geren_guanzhu button reloads the list with type 1; waitFrames polls
        // until that request is seen.
        AppRun.waitFrames(() -> "1".equals(run.server.last("content/comment/focuslist").param("type")));
    }

    @Test
    public void theFollowedFeedListsItsItemsAfterTheAdAndOpensTheirLinks() {
        // One ad and one item, rendered as two rows, hence an item count of 2.
        run.server.answer("focus", "{\"code\":1,\"data\":{\"focus_ads\":{\"image\":\"https://img.example/ad.jpg\",\"target\":3,\"links\":\"https://h.example/ad.htm\"},"
                + "\"focusList\":{\"currPage\":1,\"totalPage\":1,\"resultList\":[{\"id\":7,\"name\":\"春装上新\",\"outline\":\"三件八折\",\"target\":3,\"links\":\"https://h.example/a.htm\"}]}}}");
        MainActivity main = run.launch();
        // Nothing in the app opens the followed feed either (an old tab): opened as the app opens screens.
        new KanDianFragment().go();
        Activity feed = run.follow(main);
        AppRun.waitText(feed.getWindow().getDecorView(), "春装上新");
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // The item row is found by its outline 三件八折, and tapping it opens a help page.
        AppRun.row(feed.getWindow().getDecorView(), "三件八折").performClick();
        Activity page = run.follow(feed);
        run.settle();
        Fragment shown = ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof BangZhuFragment);
        // The row's links URL is passed to that page as its detail argument.
        assertEquals("https://h.example/a.htm", shown.getArguments().getString("detail"));
    }
}
