/*
 * Exercises the run screen, the run calendar and detail screens, the weekly plan, the Me totals
 * and the ranking against the backend. A run is faked by feeding GPS fixes through Robolectric's
 * location manager shadow (moveTo) and by moving the main looper clock (seconds), so the distance,
 * time and speed on screen follow from those inputs. Runs needed by other screens are created
 * directly on the backend with addRun and read back with today. Each test uses phone numbers that
 * no other test uses.
 */
package cn.com.zendevel.program;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zendevel.program.bean.User;
import cn.com.zendevel.program.ui.activity.CalendarActivity;
import cn.com.zendevel.program.ui.activity.MainActivity;
import cn.com.zendevel.program.ui.activity.MotionDetailActivity;
import cn.com.zendevel.program.ui.activity.PassloadingActivity;
import cn.com.zendevel.program.ui.fragment.RankingListFragment;
import cn.com.zendevel.program.util.Constants;

import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RunningTest extends AppTestBase {
    /**
     * Two points in lat,lng form joined by ';', the shape the backend stores as slatlng; the
     * detail screen is expected to draw its first point as the start and its second as the end.
     */
    private static final String TRACK = "30.0,120.0;30.0,120.01";

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static BaiduMap map(View screen) {
        return ((MapView) screen.findViewById(R.id.mapview)).getMap();
    }

    /** Moves the device to lat,lng, `second` seconds into the run. */
    private static void moveTo(double lat, double lng, int second) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The wall-clock stamp and the elapsed-realtime stamp both advance by exactly `second`
        // seconds, so 60 puts a fix 60,000 ms and 60,000,000,000 ns after the fix at 0.
        location.setTime(1_000_000L + second * 1000L);
        location.setElapsedRealtimeNanos(second * 1_000_000_000L);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix goes to the app's location listeners, and idle() then lets the main looper
        // handle it before the test reads the screen.
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    private static void seconds(int n) {
        // Moves the main looper's clock n seconds ahead and runs the callbacks that fall due in
        // that span; this is what advances the run clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    private String addRun(User user, String km, String time) {
        // Stores a run for the user on the backend without using the run screen, and returns the
        // id the backend gave it.
        return api("/sport/add", "userId", user.getId(), "km", km, "useTime", time, "slatlng", TRACK, "pace", "6'00\"")
                .getJSONObject("data").getString("id");
    }

    private JSONArray today(User user) {
        // The backend keeps createTime as "yyyy-MM-dd HH:mm:ss" and matches the day by prefix, so
        // today's date in the same pattern selects today's runs.
        return api("/sportcalendar/getDay", "userId", user.getId(), "day",
                new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())).getJSONArray("data");
    }

    @Test
    public void runPauseResumeAndStopSendsTheRun() {
        User me = logIn("13600000001");
        MainActivity main = startMain();
        View run = main.getSupportFragmentManager().findFragmentByTag("跑步").getView();
        click(run.findViewById(R.id.run_start));
        moveTo(30.0, 120.0, 0);
        seconds(60);
        moveTo(30.0, 120.005, 60);
        // 0.005° of longitude at latitude 30 is about 111.32 km × cos 30° × 0.005 ≈ 0.482 km,
        // shown with two decimals as 0.48.
        assertEquals("0.48KM", text(run, R.id.run_distance));
        assertEquals("00:01:00", text(run, R.id.run_time));
        // 0.482 km in 60 s is 0.482 × 60 ≈ 28.9 km/h, and with a single leg the current and
        // average speeds are the same.
        assertEquals("28.9km/h", text(run, R.id.run_speed));
        assertEquals("28.9km/h", text(run, R.id.run_average));
        // The map holds one overlay after two fixes and is centred on the latest fix.
        assertEquals(1, map(run).overlays.size());
        assertEquals(120.005, map(run).mapStatus.target.longitude, 1e-9);

        click(run.findViewById(R.id.run_pase));
        assertEquals("继续", text(run, R.id.run_pase));
        seconds(30);
        // While the run is paused, neither the 30 seconds nor the 0.015° jump counts, so distance
        // and time stay as they were.
        moveTo(30.0, 120.02, 90);
        assertEquals("0.48KM", text(run, R.id.run_distance));
        assertEquals("00:01:00", text(run, R.id.run_time));
        click(run.findViewById(R.id.run_pase));
        // After resuming, the first fix is taken at the new place, so the move from 120.005 to
        // 120.02 made during the pause never adds to the distance.
        moveTo(30.0, 120.02, 91);
        seconds(60);
        moveTo(30.0, 120.025, 151);
        // Another 0.005° leg adds 0.48 km, and only the 60 running seconds after resuming add
        // time: 0.96 km in 00:02:00.
        assertEquals("0.96KM", text(run, R.id.run_distance));
        assertEquals("00:02:00", text(run, R.id.run_time));

        click(run.findViewById(R.id.run_close));
        // Waiting for the display to reset gives the stop time to finish before the backend is
        // queried.
        waitFor(() -> text(run, R.id.run_distance).equals("0.00KM"));
        assertEquals(View.VISIBLE, run.findViewById(R.id.run_start).getVisibility());
        JSONArray runs = today(me);
        assertEquals("0.96", runs.getJSONObject(0).getString("km"));
        assertEquals("00:02:00", runs.getJSONObject(0).getString("useTime"));
        // The stored track holds four points from the five simulated fixes.
        assertEquals(4, runs.getJSONObject(0).getString("slatlng").split(";").length);

        click(run.findViewById(R.id.tv_title_his));
        assertTrue(startedIntent(main, CalendarActivity.class) != null);
    }

    @Test
    public void stopWhileLoggedOutOpensLogInAndSendsNothing() {
        MainActivity main = startMain();
        View run = main.getSupportFragmentManager().findFragmentByTag("跑步").getView();
        click(run.findViewById(R.id.run_start));
        moveTo(30.0, 120.0, 0);
        // 0.001° of longitude at latitude 30 is about 0.096 km, shown as 0.10.
        moveTo(30.0, 120.001, 10);
        click(run.findViewById(R.id.run_close));
        assertTrue(startedIntent(main, PassloadingActivity.class) != null);
        // With nobody logged in, stopping opens the log-in screen and leaves the distance on
        // screen instead of resetting it.
        assertEquals("0.10KM", text(run, R.id.run_distance));
        assertTrue(today(register("13600000009")).isEmpty());
    }

    @Test
    public void calendarListsTheDaysRunsAndTracks() {
        User me = logIn("13600000002");
        // Two runs on the same day; the first one (3 km in 18 minutes) becomes the first row.
        addRun(me, "3.00", "00:18:00");
        addRun(me, "5.00", "00:30:00");
        CalendarActivity calendar = start(CalendarActivity.class, null);
        ListView list = calendar.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        assertTrue(screenText(list).contains("3.00KM\n00:18:00"));
        // Two overlays are expected on the calendar map for the day's two runs.
        waitFor(() -> map(calendar.getWindow().getDecorView()).overlays.size() == 2);
        click(list.getChildAt(0));
        MotionDetailActivity detail = next(calendar, MotionDetailActivity.class);
        // The first row's run id reaches the detail screen as the sportId extra.
        assertEquals(today(me).getJSONObject(0).getString("id"), detail.getIntent().getStringExtra("sportId"));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.run_distance).equals("3.00KM"));
        BaiduMap route = map(detail.getWindow().getDecorView());
        // The detail map draws a start marker, an end marker and a polyline from the TRACK points:
        // start at latitude 30.0, end at longitude 120.01, two points in the line.
        assertEquals(30.0, ((MarkerOptions) route.overlays.get(0)).position.latitude, 1e-9);
        assertEquals(120.01, ((MarkerOptions) route.overlays.get(1)).position.longitude, 1e-9);
        assertEquals(2, ((PolylineOptions) route.overlays.get(2)).points.size());

        DatePicker picker = calendar.findViewById(R.id.calendar_date);
        // DatePicker months start at 0; the chosen day has none of these runs, so the list empties
        // and a toast says so.
        picker.updateDate(2020, 0, 1);
        waitFor(() -> list.getCount() == 0 && "这一天没有运动".equals(lastToast()));

        MotionDetailActivity missing = start(MotionDetailActivity.class, new Intent().putExtra("sportId", "999")
                .setClassName(RuntimeEnvironment.getApplication(), MotionDetailActivity.class.getName()));
        // The backend answers an unknown sportId with a failure message, which the screen is
        // expected to toast.
        waitFor(() -> "记录不存在".equals(lastToast()));
        click(missing.findViewById(R.id.map_share));
        // With no record loaded, sharing must not start any activity.
        assertEquals(null, shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void planSetsTheWeeklyTargetAndMeShowsTotals() {
        User me = logIn("13600000003");
        addRun(me, "4.50", "00:25:00");
        MainActivity main = startMain();
        click(main.findViewById(R.id.tab_target));
        View plan = main.getSupportFragmentManager().findFragmentByTag("计划").getView();
        click(plan.findViewById(R.id.target_plan));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // An empty field is refused with a prompt toast, and this is asserted at once because no
        // request is waited on.
        assertEquals("请输入目标", lastToast());
        click(plan.findViewById(R.id.target_plan));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        findEdit(dialog).setText("20");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The backend accepts only a target that parses as a number, and 20 does.
        waitFor(() -> "设置成功".equals(lastToast()));
        click(plan.findViewById(R.id.target_calendar));
        assertTrue(startedIntent(main, CalendarActivity.class) != null);

        click(main.findViewById(R.id.tab_others));
        // The Me tab reads its figures from the backend: the target 20 shows as 20km, and the
        // single run gives all-time totals of 4.50 km and 25 minutes.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.other_wekTarget).equals("20km"));
        assertEquals("4.50km", text(main.getWindow().getDecorView(), R.id.other_totalkm));
        assertEquals("00:25:00", text(main.getWindow().getDecorView(), R.id.other_time));
    }

    private static EditText findEdit(AlertDialog dialog) {
        // The input box is the first child of the dialog's custom view.
        return (EditText) ((android.view.ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
    }

    @Test
    public void rankingShowsTodayAndTheLeaderboard() {
        User fast = register("13600000004");
        addRun(fast, "10.00", "00:50:00");
        User me = logIn("13600000005");
        // The other user runs 10 km; this user runs 3 + 2 = 5 km in 20 + 12 = 32 minutes, so the
        // board is ordered 10 then 5 and this user is second.
        addRun(me, "3.00", "00:20:00");
        addRun(me, "2.00", "00:12:00");
        MainActivity main = startMain();
        click(main.findViewById(R.id.tab_homes));
        View rank = main.getSupportFragmentManager().findFragmentByTag("排行榜").getView();
        ListView board = rank.findViewById(R.id.listview);
        waitFor(() -> board.getCount() == 2);
        assertEquals("第2名", text(rank, R.id.rank_ranking));
        assertEquals("00:32:00", text(rank, R.id.rank_time));
        assertEquals("5.00km", text(rank, R.id.rank_km));
        // The user's rank badge is expected to come from the rank_yy drawable.
        assertEquals(R.drawable.rank_yy,
                shadowOf(((android.widget.ImageView) rank.findViewById(R.id.rank_qq)).getDrawable()).getCreatedFromResId());
        // Names are the backend's default: 跑友 followed by the last four digits of the phone
        // number.
        assertTrue(screenText(board).startsWith("第1名\n跑友0004\n10.00km\n第2名\n跑友0005\n5.00km"));

        // With the user's id emptied, the next main screen's ranking page is expected to show the
        // log-in prompt, and tapping it opens the log-in screen.
        me.setId("");
        MainActivity out = startMain();
        click(out.findViewById(R.id.tab_homes));
        View prompt = out.getSupportFragmentManager().findFragmentByTag("排行榜").getView().findViewById(R.id.toprela);
        click(prompt);
        assertTrue(startedIntent(out, PassloadingActivity.class) != null);
    }

    @Test
    public void rankingShowsOneBoardAfterLogInTabSwitchesAndPullUps() {
        addRun(register("13600000006"), "4.00", "00:24:00");
        // Four km against one km puts the user who logs in second, with 00:06:00 as today's time.
        addRun(register("13600000007"), "1.00", "00:06:00");
        MainActivity main = startMain();
        click(main.findViewById(R.id.tab_homes));
        click(main.getSupportFragmentManager().findFragmentByTag("排行榜").getView().findViewById(R.id.toprela));
        PassloadingActivity login = next(main, PassloadingActivity.class);
        ((EditText) login.findViewById(R.id.loading_phone)).setText("13600000007");
        ((EditText) login.findViewById(R.id.loading_pass)).setText("pass123");
        click(login.findViewById(R.id.loading_load));
        // The board is checked twice: right after log-in, and again after leaving the tab and
        // reopening it.
        for (int visit = 0; visit < 2; visit++) {
            RankingListFragment fragment = (RankingListFragment) main.getSupportFragmentManager().findFragmentByTag("排行榜");
            View rank = fragment.getView();
            ListView board = rank.findViewById(R.id.listview);
            waitFor(() -> board.getCount() == 2 && text(rank, R.id.rank_time).equals("00:06:00"));
            // today's answer may come after the board's, which has marked the board's end
            fragment.doResult(api("/about/today", "userId", Constants.user.getId()).toJSONString(), 10001);
            // and a pull up sent before the board's first answer brings the whole board again
            fragment.doResult(api("/about/phb", "userId", Constants.user.getId()).toJSONString(), 10002);
            // A pull up must not change the board either: still two rows, and this user still
            // second.
            pull(rank.findViewById(R.id.listview_scrollView), false);
            long end = System.currentTimeMillis() + 300;
            // The expected outcome is that nothing changes, so there is no condition to wait on;
            // 300 ms of real time give any answers set off by the replays and the pull time to
            // arrive.
            waitFor(() -> System.currentTimeMillis() > end);
            assertEquals("第2名", text(rank, R.id.rank_ranking));
            assertEquals(2, board.getCount());
            // Leaving the tab and coming back before the second pass checks that the reopened tab
            // still shows a single board.
            click(main.findViewById(R.id.tab_others));
            click(main.findViewById(R.id.tab_homes));
        }
    }
}
