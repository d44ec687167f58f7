package cn.com.zendevel.program;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import cn.com.zendevel.program.bean.User;
import cn.com.zendevel.program.ui.activity.MainActivity;
import cn.com.zendevel.program.util.Constants;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the device would (the application class, then MainActivity) and drives it.
 * Each test gets a new backend stand-in on 127.0.0.1, and the app is pointed at it. Every activity
 * started through start() is destroyed after the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    protected Backend backend;

    @Before
    public void setUpApp() throws Exception {
        backend = Backend.start(0);
        Constants.BASE_URL = "http://127.0.0.1:" + backend.port() + "/health";
        Constants.HOST = "127.0.0.1:" + backend.port();
        Robolectric.setupContentProvider(PicassoProvider.class, "cn.com.zendevel.program.com.squareup.picasso");
    }

    @After
    public void tearDownApp() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        idle();
        backend.stop();
    }

    /** Posts a form to the backend stand-in, as the app does, and returns its answer. */
    protected JSONObject api(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(Constants.BASE_URL + path).openConnection();
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                for (int b; (b = in.read()) >= 0; ) body.write(b);
            }
            return JSON.parseObject(body.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers phone with password "pass123" on the backend; returns the new user. */
    protected User register(String phone) {
        api("/user/getSms", "userMobile", phone);
        JSONObject answer = api("/user/register", "userMobile", phone, "passWord", "pass123", "code", backend.lastSms(phone));
        return JSON.parseObject(answer.getString("data"), User.class);
    }

    /** Registers phone and makes it the app's logged-in user. */
    protected User logIn(String phone) {
        Constants.user = register(phone);
        return Constants.user;
    }

    protected MainActivity startMain() {
        return start(MainActivity.class, null);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The screen that `from` asked for (the others it asked for are dropped), started as Android would. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = startedIntent(from, expected);
        assertTrue(expected.getSimpleName() + " was not started", intent != null);
        return start(expected, intent);
    }

    protected static Intent startedIntent(Activity from, Class<? extends Activity> expected) {
        Intent found = null;
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName())) {
                found = intent;
            }
        }
        return found;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loops the main thread until the condition holds (answers from the server arrive there). */
    protected static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < deadline);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        idle();
    }

    /**
     * Scrolls content (a list or a scroll view inside a SmartRefreshLayout) to its top or end, then
     * drags it further that way, as a finger pulls to refresh or to load more.
     */
    protected static void pull(View content, boolean down) {
        if (content instanceof ListView) ((ListView) content).setSelection(down ? 0 : ((ListView) content).getCount() - 1);
        else content.scrollTo(0, down ? 0 : Integer.MAX_VALUE / 2);
        idle();
        View layout = (View) content.getParent();
        float y = layout.getHeight() / 2f;
        float dy = down ? 300 : -300;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y + dy, 0));
        idle();
    }

    /** The texts a person sees on the screen, top to bottom. */
    protected static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
