/*
 * Drives the news tab of the main screen against the backend: the category strip, each category's
 * paged article list, the article page in a web view, and the toasts for a server refusal and for
 * an unreachable server. Both tests enter the tab through openNews. List checks go through
 * visibleList, which picks the ViewPager page actually on screen, because the pager also keeps
 * neighbouring pages as children. The second test changes shared Constants paths and puts HOMETYPE
 * back before it goes on.
 */
package cn.com.zendevel.program;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;

import cn.com.zendevel.program.ui.activity.MainActivity;
import cn.com.zendevel.program.ui.activity.WebDetailsActivity;
import cn.com.zendevel.program.ui.fragment.HomeDetailsFragment;
import cn.com.zendevel.program.util.Constants;

import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestBase {
    /**
     * Taps the TabHost's first tab, which StartTest shows is the news tab.
     */
    private MainActivity openNews() {
        MainActivity main = startMain();
        TabHost host = main.findViewById(R.id.tabhost);
        click(host.getTabWidget().getChildTabViewAt(0));
        return main;
    }

    @Test
    public void categoriesPagedListsAndDetailPage() {
        MainActivity main = openNews();
        final SlidingTabLayout tabs = main.findViewById(R.id.slidingTabLayout);
        // The category strip fills in only after the type request answers, so the test waits
        // instead of asserting at once.
        waitFor(() -> tabs.getChildCount() == 3);
        assertTrue(screenText(tabs).contains("跑步知识\n赛事资讯\n装备"));
        final ListView list = visibleList(main.findViewById(R.id.viewPager));
        waitFor(() -> list.getCount() == 10);
        assertEquals("跑前热身", ((cn.com.zendevel.program.bean.HomeDetailsBean) list.getItemAtPosition(0)).getName());

        // A pull up asks for the next page: ten rows come first and two more after it, so this
        // category has twelve articles.
        pull(list, false);
        waitFor(() -> list.getCount() == 12);
        // No more rows remain, and the count must not change at all, so it is asserted without
        // waiting.
        pull(list, false);
        assertEquals(12, list.getCount());
        // A pull down reloads from page one, which replaces the twelve rows with the first ten
        // instead of adding to them.
        pull(list, true);
        waitFor(() -> list.getCount() == 10);

        click(tabs.getChildAt(1));
        final ListView races = visibleList(main.findViewById(R.id.viewPager));
        waitFor(() -> races.getCount() == 3);
        click(tabs.getChildAt(2));
        final ListView gear = visibleList(main.findViewById(R.id.viewPager));
        waitFor(() -> gear.getCount() == 1);

        // A category visited before keeps its loaded list, so its count is checked without
        // waiting.
        click(tabs.getChildAt(0));
        ListView first = visibleList(main.findViewById(R.id.viewPager));
        assertEquals(10, first.getCount());
        click(first.getChildAt(0));
        WebDetailsActivity web = next(main, WebDetailsActivity.class);
        WebView page = web.findViewById(R.id.newsweb);
        // The article page comes from the backend's details path, with the tapped article's id
        // (101 for the first one) as communityId.
        assertEquals("http://" + Constants.HOST + "/details/?communityId=101", shadowOf(page).getLastLoadedUrl());
        assertTrue(screenText(web.findViewById(R.id.toplinear)).contains("跑前热身"));
        ProgressBar progress = web.findViewById(R.id.progressbar);
        // Progress is fed straight into the web view's chrome client: 40 shows as 40 on the bar,
        // and 100 hides the bar.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());

        click(main.findViewById(R.id.tab_run));
        click(((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(0));
        waitFor(() -> visibleList(main.findViewById(R.id.viewPager)).getCount() == 10);
        // After a trip to the run tab and back, exactly two HomeDetailsFragment instances may
        // exist, so returning must not stack new pages on the old ones.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeDetailsFragment).count());
    }

    @Test
    public void serverMessageAndNetworkFailureAreShown() {
        String path = Constants.HOMETYPE;
        // The backend answers an unknown path with a failure whose msg names the path, and the app
        // is expected to toast that msg unchanged.
        Constants.HOMETYPE = "/consult/gone";
        try {
            openNews();
            waitFor(() -> "未知接口 /consult/gone".equals(lastToast()));
        } finally {
            // The path is restored in finally, so a failed wait does not leave the wrong path for
            // later tests.
            Constants.HOMETYPE = path;
        }
        // No listener is expected on port 1 of the loopback address, so the request fails at the
        // network level and gives the network error toast.
        Constants.BASE_URL = "http://127.0.0.1:1/health";
        openNews();
        waitFor(() -> "网络不给力啊".equals(lastToast()));
    }

    /** The list of the page the pager shows, once its pages have arrived. */
    static ListView visibleList(final ViewPager pager) {
        waitFor(() -> pager.getChildCount() > 0);
        // Runs the main looper one second ahead so that pending page loads and layout finish
        // before page positions are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page on screen is the one whose left edge equals the pager's scroll offset: a
            // page at left 720 with scrollX 720 gives 0.
            if (page.getLeft() - pager.getScrollX() == 0) return page.findViewById(R.id.listview);
        }
        throw new AssertionError("no page shown");
    }
}
