/*
 * Tracks a run from GPS fixes. Start asks LocationManager for updates every second and starts a
 * one-second tick on the Handler; onLocationChanged adds each step to meters, updates the current
 * speed and appends the point, while the tick counts seconds. Pause stops the tick and forgets the
 * last fix. Stop sends distance, time, track and pace to addRun, and everything is cleared only
 * once the server accepts it. render and drawTrack read the shared fields and return early when
 * the views are unbound, so counting goes on without a view.
 */
package cn.com.zendevel.program.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseFragment;
import cn.com.zendevel.program.ui.activity.CalendarActivity;
import cn.com.zendevel.program.ui.activity.PassloadingActivity;
import cn.com.zendevel.program.util.Constants;
import cn.com.zendevel.program.util.http.HttpModel;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The run tab: start follows the device's positions, sums the distance, counts the time and draws
 * the track; pause stops counting until resumed; stop sends the run with addRun and resets. The run
 * goes on while another tab is shown.
 */
public class RunFragment extends BaseFragment implements RequestCallbackListener, LocationListener {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.map_distance)
    TextView mapdistance;
    @BindView(R.id.run_distance)
    TextView distances;
    @BindView(R.id.run_time)
    TextView times;
    @BindView(R.id.run_speed)
    TextView speed;
    @BindView(R.id.run_average)
    TextView average;
    @BindView(R.id.run_start)
    Button start;
    @BindView(R.id.run_pase_real)
    LinearLayout pasereal;
    @BindView(R.id.run_speed_linear)
    LinearLayout speedlinear;
    View contentView;
    Unbinder unbinder;
    HttpModel httpModel = new HttpModel(this);
    private LocationManager locationManager;
    /**
     * Created on the main thread, so tick runs there, as do the location updates requested from
     * onClick.
     */
    private final Handler handler = new Handler();
    private boolean running, paused;
    private int seconds;
    private double meters, kmPerHour;
    /**
     * The previous fix, used for the step distance; it is null after a pause so the gap is not
     * counted.
     */
    private Location last;
    private final List<LatLng> points = new ArrayList<>();
    /**
     * Reposts itself each second, adding one to seconds, until handler.removeCallbacks(tick) drops
     * it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            render();
            handler.postDelayed(this, 1000);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_run, null);
        unbinder = ButterKnife.bind(this, contentView);
        loadView();
        return contentView;
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(contentView.findViewById(R.id.toplinear));
        title.setText("跑步");
        // Draws from the fields when the view comes back, so a run that went on while the view was
        // gone shows its current state.
        render();
        drawTrack();
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.run_start, R.id.run_pase, R.id.run_close, R.id.tv_title_his})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.run_start:
                locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                try {
                    // Asks for GPS fixes at most every 1000 ms with no minimum distance; without
                    // permission this throws and the run is not started.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
                } catch (SecurityException e) {
                    showToast("缺少定位权限");
                    return;
                }
                running = true;
                handler.postDelayed(tick, 1000);
                break;
            case R.id.run_pase:
                // The same button pauses and resumes.
                paused = !paused;
                // Clearing last makes the first fix after resuming a new starting point, so the
                // distance covered while paused is not added.
                last = null;
                kmPerHour = 0;
                if (paused) handler.removeCallbacks(tick);
                else handler.postDelayed(tick, 1000);
                break;
            case R.id.run_close:
                if (!Constants.isLoging()) {
                    startActivity(new Intent(getContext(), PassloadingActivity.class));
                    return;
                }
                showProgressDialog("请稍后");
                // The run stays as it is until doResult sees success, so on failure it can be sent
                // again.
                httpModel.addRun(km(), useTime(), track(), pace(), 10001);
                break;
            case R.id.tv_title_his:
                startActivity(new Intent(getContext(), Constants.isLoging() ? CalendarActivity.class : PassloadingActivity.class));
                return;
        }
        // Updates the buttons and labels after start, pause and stop; the paths that return have
        // changed nothing to show.
        render();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes are ignored unless the run is started and not paused.
        if (!running || paused) return;
        if (last != null) {
            float step = last.distanceTo(location);
            meters += step;
            long ms = location.getTime() - last.getTime();
            // Speed in km/h: a GPS speed of 2.5 m/s gives 9.0; without one, 10 m over 4000 ms
            // gives 10 / 4000 * 3600 = 9.0; with no time between fixes the old value stays.
            kmPerHour = location.hasSpeed() ? location.getSpeed() * 3.6 : ms > 0 ? step / ms * 3600 : kmPerHour;
        }
        last = location;
        // Each accepted fix becomes a track point, including the first after start or resume.
        points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        render();
        drawTrack();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private String km() {
        // Meters as km with two decimals: 5234 m gives "5.23".
        return String.format(Locale.ROOT, "%.2f", meters / 1000);
    }

    private String useTime() {
        // For example, 3725 s gives 01:02:05.
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private String track() {
        StringBuilder track = new StringBuilder();
        for (LatLng point : points) {
            // Points are "lat,lng" pairs joined by ';'; no points give an empty string.
            if (track.length() > 0) track.append(';');
            track.append(point.latitude).append(',').append(point.longitude);
        }
        return track.toString();
    }

    /** Minutes and seconds per km, e.g. 5'30". */
    private String pace() {
        // Seconds per km: 1200 s over 3000 m gives 400, shown as 6'40"; with no distance the pace
        // is 0'00".
        int perKm = meters > 0 ? (int) (seconds / (meters / 1000)) : 0;
        return String.format(Locale.ROOT, "%d'%02d\"", perKm / 60, perKm % 60);
    }

    /** Shows the run's state on the views, while they are there. */
    private void render() {
        // mapdistance stands for all the bound views, which are null after onDestroyView unbinds
        // while tick may still call here.
        if (mapdistance == null) return;
        start.setVisibility(running ? View.GONE : View.VISIBLE);
        pasereal.setVisibility(running ? View.VISIBLE : View.GONE);
        ((TextView) contentView.findViewById(R.id.run_pase)).setText(paused ? "继续" : "暂停");
        mapdistance.setText(km());
        distances.setText(km() + "KM");
        times.setText(useTime());
        speed.setText(String.format(Locale.ROOT, "%.1fkm/h", kmPerHour));
        // Average km/h over the counted time: 5000 m in 1800 s gives 10.0; it is zero before the
        // first second.
        average.setText(String.format(Locale.ROOT, "%.1fkm/h", seconds > 0 ? meters / 1000 / (seconds / 3600.0) : 0));
    }

    /** Draws the track and moves the camera to its last point, while the views are there. */
    private void drawTrack() {
        if (mapView == null) return;
        // The map is cleared and redrawn whole each time, so it holds one polyline.
        mapView.getMap().clear();
        // A polyline needs two points; a single point only moves the camera.
        if (points.size() >= 2) {
            mapView.getMap().addOverlay(new PolylineOptions().width(10).color(Color.GREEN).points(new ArrayList<>(points)));
        }
        if (!points.isEmpty()) {
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(points.get(points.size() - 1)).zoom(18).build()));
        }
    }

    private void reset() {
        // Stops GPS updates and the tick before the fields are cleared.
        if (locationManager != null) locationManager.removeUpdates(this);
        handler.removeCallbacks(tick);
        running = paused = false;
        seconds = 0;
        meters = kmPerHour = 0;
        last = null;
        points.clear();
        render();
        drawTrack();
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                showToast("运动记录已保存");
                // Only a saved run is cleared; on any failure the data stays for another try.
                reset();
            } else showToast(jsonObject.getString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        dismissProgressDialog();
        showToast("网络不给力啊");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which render and drawTrack check before use.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location updates and the tick, which would otherwise outlive the fragment.
        reset();
    }
}
