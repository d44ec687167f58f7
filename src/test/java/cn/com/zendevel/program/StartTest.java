/*
 * Checks the first screens of the app: the main screen on a fresh start and the splash screen it
 * launches. The first test checks the tab host's tabs, the bottom-bar switching and the permission
 * request. The second test advances the looper clock to check that the splash screen closes
 * itself.
 */
package cn.com.zendevel.program;

import android.widget.TabHost;

import cn.com.zendevel.program.ui.activity.LunchActivity;
import cn.com.zendevel.program.ui.activity.MainActivity;
import cn.com.zendevel.program.ui.fragment.RankingListFragment;
import cn.com.zendevel.program.ui.fragment.RunFragment;
import cn.com.zendevel.program.ui.fragment.TalkFragment;
import cn.com.zendevel.program.util.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    @Test
    public void opensOnRunWithSixTabsAndSplashAndBarSwitchesTabs() {
        MainActivity main = startMain();
        // A fresh start opens the splash screen from the main screen, with nobody logged in and an
        // empty user id.
        assertTrue(startedIntent(main, LunchActivity.class) != null);
        assertFalse(Constants.isLoging());
        assertEquals("", Constants.user.getId());

        TabHost host = main.findViewById(R.id.tabhost);
        // There are six tabs, and the run tab with its RunFragment is shown first.
        assertEquals(6, host.getTabWidget().getTabCount());
        assertEquals("跑步", host.getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("跑步") instanceof RunFragment);

        click(main.findViewById(R.id.tab_homes));
        assertEquals("排行榜", host.getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("排行榜") instanceof RankingListFragment);
        click(main.findViewById(R.id.tab_talk));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("社区") instanceof TalkFragment);
        // Tab 0 of the widget is the news tab; the bottom-bar buttons and the tab view each change
        // the current tab tag.
        click(host.getTabWidget().getChildTabViewAt(0));
        assertEquals("资讯", host.getCurrentTabTag());
        click(main.findViewById(R.id.tab_run));
        assertEquals("跑步", host.getCurrentTabTag());
        // Starting the main screen asks for at least one runtime permission.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions.length > 0);
    }

    @Test
    public void splashClosesItself() {
        LunchActivity lunch = start(LunchActivity.class, null);
        assertFalse(lunch.isFinishing());
        // The splash screen is still open at first, and three seconds of looper time are enough
        // for it to finish itself.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(lunch.isFinishing());
    }
}
