/*
 * Lists one day's runs and draws their tracks on a Baidu map. loadView sets the date picker to
 * today, and every date change calls loadData. loadData sends two requests for the same day: the
 * run list (10001) and the track data (10002). doResult tells the answers apart by request code,
 * and each answer replaces only its own part of the screen, so they may arrive in either order.
 */
package cn.com.zendevel.program.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.bean.MotionBean;
import cn.com.zendevel.program.ui.adapter.HistoryAdapter;
import cn.com.zendevel.program.util.http.HttpModel;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The run calendar: the day picked (today at first) lists its runs and draws their tracks; a row
 * opens the run's detail.
 */
public class CalendarActivity extends BaseActivity implements RequestCallbackListener {
    DatePicker datePicker;
    BaiduMap baiduMap;
    /**
     * This list is shared with HistoryAdapter, so it is refilled in place rather than replaced,
     * which keeps the adapter's reference valid.
     */
    List<MotionBean> motionBeans = new ArrayList<>();
    HistoryAdapter adapter;
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        hideStatueBar(0);
        // loadView must run first because loadData reads the date picker that loadView creates.
        loadView();
        loadData();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("运动日历");
        baiduMap = ((MapView) findViewById(R.id.mapview)).getMap();
        adapter = new HistoryAdapter(motionBeans, this);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        datePicker = (DatePicker) findViewById(R.id.calendar_date);
        Calendar today = Calendar.getInstance();
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        loadData();
                    }
                });
    }

    @Override
    protected void loadData() {
        // DatePicker months count from zero, hence the +1: a zero-based month of 2 is written as
        // 03, and day 5 as 05. Locale.ROOT keeps the digits ASCII whatever the device language.
        String day = String.format(Locale.ROOT, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
                datePicker.getDayOfMonth());
        httpModel.getDay(day, 10001);
        httpModel.getMap(day, 10002);
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Any code other than "1" shows the server's message and leaves the list and map as
            // they were.
            if (!jsonObject.getString("code").equals("1")) {
                showToast(jsonObject.getString("msg"));
                return;
            }
            List<MotionBean> runs = JSON.parseArray(jsonObject.getString("data"), MotionBean.class);
            if (requestCode == 10001) {
                motionBeans.clear();
                motionBeans.addAll(runs);
                adapter.notifyDataSetChanged();
                if (runs.isEmpty()) showToast("这一天没有运动");
            } else {
                // Clearing first removes the previous day's lines, so a day with no drawable
                // tracks shows an empty map.
                baiduMap.clear();
                for (MotionBean run : runs) {
                    List<LatLng> points = run.getPointList();
                    // A line needs at least two points, so empty and one-point tracks are skipped.
                    if (points.size() < 2) continue;
                    baiduMap.addOverlay(new PolylineOptions().width(10).color(Color.YELLOW).points(points));
                    // The camera moves to the last point of each drawn track at zoom 16, so after
                    // the loop it rests on the end of the last drawable run.
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                            .target(points.get(points.size() - 1)).zoom(16).build()));
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a bad track string in either answer ends up here.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        showToast("网络不给力啊");
    }
}
