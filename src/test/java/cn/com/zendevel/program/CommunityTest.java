package cn.com.zendevel.program;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zendevel.program.bean.CircleBean;
import cn.com.zendevel.program.bean.User;
import cn.com.zendevel.program.ui.activity.FollowListActivity;
import cn.com.zendevel.program.ui.activity.MainActivity;
import cn.com.zendevel.program.ui.activity.MotionDetailActivity;
import cn.com.zendevel.program.ui.activity.MyTalkDetailsActivity;
import cn.com.zendevel.program.ui.activity.PeopleActivity;
import cn.com.zendevel.program.ui.activity.PostActivity;
import cn.com.zendevel.program.ui.activity.ReportActvity;
import cn.com.zendevel.program.ui.activity.TalkDetailsActivity;
import cn.com.zendevel.program.ui.fragment.TalkDetailsFragment;
import cn.com.zendevel.program.util.Constants;

import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityTest extends AppTestBase {
    /**
     * Adds a post for author through /release/add and fails the test unless the answer's code is
     * "1"; more holds extra key and value pairs copied after userId and content, so its length
     * must be even.
     */
    private String publish(User author, String content, String... more) {
        String[] params = new String[4 + more.length];
        params[0] = "userId";
        params[1] = author.getId();
        params[2] = "content";
        params[3] = content;
        System.arraycopy(more, 0, params, 4, more.length);
        assertEquals("1", api("/release/add", params).getString("code"));
        return content;
    }

    /** The row of position i, built by the list's adapter as the list would. */
    private static View row(ListView list, int i) {
        // Passing no view to recycle makes the adapter build a new row that is not attached to the
        // list, which is why such rows are tapped with tap rather than click.
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Unlike click, skips the isShown check, which a detached row from row() would fail.
     */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private ListView openFeed(MainActivity main, int tab) {
        click(main.findViewById(R.id.tab_talk));
        SlidingTabLayout tabs = main.findViewById(R.id.talk_slidingTabLayout);
        click(tabs.getChildAt(tab));
        // Tab 0 is the main feed and tab 1 the follow feed; the returned ListView is the one
        // NewsTest.visibleList takes from the pager.
        return NewsTest.visibleList((ViewPager) main.findViewById(R.id.talk_viewPager));
    }

    private static CircleBean bean(ListView list, int i) {
        return (CircleBean) list.getAdapter().getItem(i);
    }

    @Test
    public void feedsAndEveryRowAction() {
        User bob = register("13700000001");
        String run = api("/sport/add", "userId", bob.getId(), "km", "5.20", "useTime", "00:30:00",
                "slatlng", "30.1,120.1;30.2,120.2", "pace", "5'46\"").getJSONObject("data").getString("id");
        String img = "http://" + Constants.HOST + "/img/";
        publish(bob, "早上五公里", "sportId", run, "address", "西湖");
        publish(bob, "两张图", "imgList", img + "a.png," + img + "b.png");
        publish(bob, "一张图", "imgList", img + "c.png");
        User me = logIn("13700000002");
        publish(me, "我的第一条");

        MainActivity main = startMain();
        ListView focus = openFeed(main, 1);
        // The logged-in user follows nobody yet, so the follow feed is shown and empty.
        waitFor(() -> focus.getCount() == 0 && focus.isShown());
        ListView feed = openFeed(main, 0);
        waitFor(() -> feed.getCount() == 4);
        // Rows are newest first: 0 is my post, 1 the one-picture post, 2 the two-picture post and
        // 3 the run post.
        assertEquals("我的第一条", bean(feed, 0).getContent());

        tap(row(feed, 1).findViewById(R.id.item_circle_follow));
        // Following from one row marks every row by the same author, here rows 1 to 3, and redraws
        // the button on the others.
        for (int i = 1; i < 4; i++) assertEquals("1", bean(feed, i).getFocus());
        assertEquals("已关注", ((TextView) row(feed, 2).findViewById(R.id.item_circle_follow)).getText().toString());
        // The server's follow feed then lists all three of that author's posts.
        waitFor(() -> api("/community/focus", "userId", me.getId(), "pageNum", "1", "pageSize", "10")
                .getJSONObject("data").getJSONArray("rows").size() == 3);

        tap(row(feed, 3).findViewById(R.id.item_look_liear));
        // The like shows in the row's item at once and reaches the server's list at the same
        // position.
        assertEquals("1", bean(feed, 3).getDz());
        waitFor(() -> api("/community/list", "userId", me.getId(), "pageNum", "1", "pageSize", "10")
                .getJSONObject("data").getJSONArray("rows").getJSONObject(3).getString("like").equals("1"));

        tap(row(feed, 1).findViewById(R.id.item_circle_image));
        // A single picture opens a dialog holding a view tagged with its URL; in the two-picture
        // grid, cell 1 opens the second URL.
        assertEquals(img + "c.png", ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag(img + "c.png").getTag());
        GridView grid = row(feed, 2).findViewById(R.id.item_circle_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        tap(grid.getAdapter().getView(1, null, grid));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag(img + "b.png") != null);

        View runRow = row(feed, 3);
        // The title is built from the run's km value, 5.20 giving 跑了5.20km, while the detail
        // screen shows it as 5.20KM.
        assertEquals("跑了5.20km", ((TextView) runRow.findViewById(R.id.item_run_title)).getText().toString());
        tap(runRow.findViewById(R.id.item_run_linear));
        MotionDetailActivity detail = next(main, MotionDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.run_distance)).getText().toString().equals("5.20KM"));

        tap(row(feed, 3).findViewById(R.id.item_circle_head));
        // The head starts PeopleActivity with the author's id; the intent is only checked, not
        // opened.
        assertEquals(bob.getId(), startedIntent(main, PeopleActivity.class).getStringExtra("id"));
        tap(row(feed, 3).findViewById(R.id.item_circle_report));
        ReportActvity report = next(main, ReportActvity.class);
        click(report.findViewById(R.id.question_submit));
        assertEquals("请输入举报原因", lastToast());
        ((EditText) report.findViewById(R.id.question_content)).setText("广告");
        click(report.findViewById(R.id.question_submit));
        waitFor(() -> "举报成功".equals(lastToast()));
        assertTrue(backend.feedback().get(0).contains("(" + bean(feed, 3).getId() + "): 广告"));
        tap(row(feed, 3));
        TalkDetailsActivity talk = next(main, TalkDetailsActivity.class);
        assertEquals("早上五公里", ((TextView) talk.findViewById(R.id.item_circle_content)).getText().toString());

        openFeed(main, 1);
        // The follow list kept its empty load from the start and only shows the three posts after
        // a pull-down refresh.
        pull(focus, true);
        waitFor(() -> focus.getCount() == 3);
    }

    @Test
    public void followFeedLoggedOutShowsThePrompt() {
        publish(register("13700000003"), "大家好");
        MainActivity main = startMain();
        ListView focus = openFeed(main, 1);
        // The prompt sits in the list's grandparent and takes the list's place while logged out.
        View prompt = ((View) focus.getParent().getParent()).findViewById(R.id.toprela);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.GONE, focus.getVisibility());
        click(prompt);
        assertTrue(startedIntent(main, cn.com.zendevel.program.ui.activity.PassloadingActivity.class) != null);
        ListView feed = openFeed(main, 0);
        waitFor(() -> feed.getCount() == 1);
        click(main.findViewById(R.id.tab_others));
        ListView again = openFeed(main, 0);
        waitFor(() -> again.getCount() == 1);
        // Leaving for the Me tab and coming back must reuse the two pages' fragments, leaving two
        // TalkDetailsFragment instances rather than adding new ones.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TalkDetailsFragment).count());
    }

    @Test
    public void postDetailPagesCommentsAndAddsOne() {
        User bob = register("13700000004");
        // Eleven posts fill one page of ten plus one on the next; 求陪跑 is published last, so it is
        // row 0.
        for (int i = 0; i < 10; i++) publish(bob, "动态" + i);
        publish(bob, "求陪跑");
        User me = logIn("13700000005");
        String id = api("/community/list", "userId", me.getId(), "pageNum", "1", "pageSize", "10")
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("id");
        // Twenty-one comments load as pages of 10, 10 and 1.
        for (int i = 0; i < 21; i++) api("/community/addpl", "userId", bob.getId(), "communityid", id, "content", "评论" + i);
        MainActivity main = startMain();
        ListView feed = openFeed(main, 0);
        waitFor(() -> feed.getCount() == 10);
        pull(feed, false);
        waitFor(() -> feed.getCount() == 11);
        tap(row(feed, 0));
        TalkDetailsActivity talk = next(main, TalkDetailsActivity.class);
        ListView comments = talk.findViewById(R.id.listview);
        waitFor(() -> comments.getCount() == 10);
        pull(((ViewGroup) talk.findViewById(R.id.refreshLayout)).getChildAt(0), false);
        waitFor(() -> comments.getCount() == 20);
        pull(((ViewGroup) talk.findViewById(R.id.refreshLayout)).getChildAt(0), false);
        waitFor(() -> comments.getCount() == 21);
        click(talk.findViewById(R.id.submit));
        assertEquals("请输入评论", lastToast());
        ((EditText) talk.findViewById(R.id.edittext)).setText("一起");
        click(talk.findViewById(R.id.submit));
        // Sending a comment reloads the comments from page one, so they drop back to 10 and then
        // page again to 20 and 22.
        waitFor(() -> comments.getCount() == 10);
        pull(((ViewGroup) talk.findViewById(R.id.refreshLayout)).getChildAt(0), false);
        waitFor(() -> comments.getCount() == 20);
        pull(((ViewGroup) talk.findViewById(R.id.refreshLayout)).getChildAt(0), false);
        waitFor(() -> comments.getCount() == 22);
        // The new comment is last, at index 21, so comments run oldest first.
        assertTrue(screenText(row(comments, 21)).contains("一起"));
        // The feed is also reloaded to its first page, with the comment count in row 0 now 21 plus
        // 1.
        waitFor(() -> feed.getCount() == 10 && bean(feed, 0).getPl().equals("22"));
        pull(feed, false);
        waitFor(() -> feed.getCount() == 11);
    }

    @Test
    public void writeAPostWithPicturesAndFromARun() throws Exception {
        User me = logIn("13700000006");
        MainActivity main = startMain();
        ListView feed = openFeed(main, 0);
        click(main.findViewById(R.id.talk_post));
        PostActivity post = next(main, PostActivity.class);
        // An empty post is refused on the screen before any upload.
        click(post.findViewById(R.id.post_submit));
        assertEquals("请输入内容", lastToast());
        click(post.findViewById(R.id.post_pick));
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File a = new File(dir, "a.png"), b = new File(dir, "b.png");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        Files.write(b.toPath(), new byte[]{4, 5});
        Intent picked = new Intent();
        // Several picked images come back as ClipData items, here two, which the post keeps as its
        // two image URLs.
        picked.setClipData(new ClipData("imgs", new String[]{"image/png"}, new ClipData.Item(Uri.fromFile(a))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(b)));
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, picked);
        ((EditText) post.findViewById(R.id.post_content)).setText("新跑鞋");
        ((EditText) post.findViewById(R.id.post_address)).setText("滨江");
        click(post.findViewById(R.id.post_submit));
        waitFor(post::isFinishing);
        // The feed, opened before posting, refreshes without a pull and shows the new post with
        // both pictures and the address.
        waitFor(() -> feed.getCount() == 1);
        assertEquals(2, bean(feed, 0).getImgUrls().size());
        assertEquals("滨江", bean(feed, 0).getAddress());

        String run = api("/sport/add", "userId", me.getId(), "km", "3.00", "useTime", "00:20:00",
                "slatlng", "30.1,120.1;30.2,120.2", "pace", "6'40\"").getJSONObject("data").getString("id");
        MotionDetailActivity detail = start(MotionDetailActivity.class,
                new Intent().putExtra("sportId", run).setClassName(main, MotionDetailActivity.class.getName()));
        waitFor(() -> ((TextView) detail.findViewById(R.id.run_time)).getText().toString().equals("00:20:00"));
        click(detail.findViewById(R.id.map_share));
        PostActivity share = next(detail, PostActivity.class);
        assertTrue(screenText(share.findViewById(R.id.post_run)).contains("跑了3.00km 用时00:20:00"));
        ((EditText) share.findViewById(R.id.post_content)).setText("今天的跑步");
        click(share.findViewById(R.id.post_submit));
        waitFor(() -> feed.getCount() == 2 && run.equals(bean(feed, 0).getSportId()));
    }

    @Test
    public void personPageMyPostsAndFollowLists() {
        User bob = register("13700000007");
        // Gives bob a name and signature for the person page to show.
        api("/user/updateUserInformation", "id", bob.getId(), "userName", "老鲍", "signature", "爱跑步", "headerUrl", "");
        publish(bob, "鲍的动态");
        User me = logIn("13700000008");
        publish(me, "我的动态一");
        publish(me, "我的动态二");
        // This gz and bgz pair makes bob appear in my fans list further down.
        api("/community/attention", "gz", bob.getId(), "bgz", me.getId());

        PeopleActivity people = start(PeopleActivity.class,
                new Intent().putExtra("id", bob.getId()).setClassName(RuntimeEnvironment.getApplication(), PeopleActivity.class.getName()));
        waitFor(() -> ((TextView) people.findViewById(R.id.people_name)).getText().toString().equals("老鲍"));
        assertTrue(screenText(people.findViewById(R.id.listview)).contains("爱跑步"));
        ListView posts = people.findViewById(R.id.listview);
        // Bob has one post, yet the count is 2: the list holds one more row, where the signature
        // check above found its text.
        waitFor(() -> posts.getCount() == 2);
        click(people.findViewById(R.id.people_follow));
        // The button label changes at once, before the server confirms the follow.
        assertEquals("已关注", ((TextView) people.findViewById(R.id.people_follow)).getText().toString());
        waitFor(() -> api("/release/personal", "userId", bob.getId(), "personalUserId", me.getId())
                .getJSONObject("data").getString("focus").equals("1"));

        MainActivity main = startMain();
        click(main.findViewById(R.id.tab_others));
        click(main.findViewById(R.id.other_article));
        ListView mine = next(main, MyTalkDetailsActivity.class).findViewById(R.id.listview);
        waitFor(() -> mine.getCount() == 2);
        // My posts are listed newest first.
        assertEquals("我的动态二", bean(mine, 0).getContent());

        click(main.findViewById(R.id.other_follow));
        ListView following = next(main, FollowListActivity.class).findViewById(R.id.listview);
        waitFor(() -> following.getCount() == 1);
        click(main.findViewById(R.id.other_fans));
        FollowListActivity fansScreen = next(main, FollowListActivity.class);
        ListView fans = fansScreen.findViewById(R.id.listview);
        waitFor(() -> fans.getCount() == 1);
        // The fans list shows bob as followed because of the follow made on his page; tapping its
        // button unfollows him, both on screen and on the server.
        assertTrue(screenText(fans.getChildAt(0)).contains("老鲍\n已关注"));
        click(fans.getChildAt(0).findViewById(R.id.follow));
        assertTrue(screenText(fans.getChildAt(0)).contains("老鲍\n关注"));
        waitFor(() -> api("/about/follows", "userId", me.getId(), "pageNum", "1", "pageSize", "10")
                .getJSONObject("data").getJSONArray("rows").isEmpty());
        click(fans.getChildAt(0));
        assertEquals(bob.getId(), startedIntent(fansScreen, PeopleActivity.class).getStringExtra("id"));

        start(PeopleActivity.class, new Intent().putExtra("id", "999")
                .setClassName(RuntimeEnvironment.getApplication(), PeopleActivity.class.getName()));
        // An unknown id ends in a toast from the person screen.
        waitFor(() -> "用户不存在".equals(lastToast()));
    }
}
