/*
 * Shows one recorded run on a Baidu map. onCreate binds the views, reads sportId from the
 * launching intent, then asks HttpModel for that run with this activity as the callback. doResult
 * parses the reply into a MotionBean, fills the distance and time labels and draws the route. The
 * share button passes the loaded MotionBean's values to PostActivity. The map view is kept in step
 * with the activity by forwarding resume, pause and destroy.
 */
package cn.com.zendevel.program.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.bean.MotionBean;
import cn.com.zendevel.program.util.http.HttpModel;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

import org.json.JSONObject;

public class MotionDetailActivity extends BaseActivity implements RequestCallbackListener {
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
    BaiduMap baiduMap;
    /**
     * Holds whichever marker icon was set last; the start and end markers reuse it in turn.
     */
    private static BitmapDescriptor realtimeBitmap;
    private OverlayOptions realtimeOptions = null;
    private PolylineOptions polyLine = null;
    private MapStatusUpdate update = null;
    MotionBean motionBean;
    /**
     * Created with this activity, which receives its responses through doResult and onErr.
     */
    HttpModel httpModel = new HttpModel(this);
    private String sportId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motiondetail);
        hideStatueBar(0);
        ButterKnife.bind(this);
        // init must run before loadData, because the request uses the sportId read from the
        // intent; a missing extra leaves sportId null.
        init();
        loadData();
    }

    @Override
    protected void loadData() {
        // The dialog is closed again in both doResult and onErr.
        showProgressDialog("请稍后");
        // 10001 comes back as requestCode in doResult, which is how this response is recognised.
        httpModel.getSportById(sportId, 10001);
    }

    private void init() {
        sportId = getIntent().getStringExtra("sportId");
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("历史轨迹");
        baiduMap = mapView.getMap();

    }

    @Override
    protected void loadView() {

    }

    @OnClick({R.id.map_share})
    public void onClick(View view) {
        // motionBean is only assigned by a successful 10001 response; until then share does nothing.
        if (view.getId() == R.id.map_share && motionBean != null) {
            Intent intent = new Intent(this, PostActivity.class);
            intent.putExtra("id", motionBean.getId());
            intent.putExtra("time", motionBean.getUseTime());
            intent.putExtra("km", motionBean.getKm());
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView pauses, resumes and releases its resources only through these forwarded
        // calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            // Dismissed first, so the dialog closes even if the parsing below throws.
            dismissProgressDialog();
            JSONObject obj = new JSONObject(result);
            // A code of "1" means success; any other code shows the server's msg text. A missing
            // code or malformed JSON throws and lands in the catch, which shows a generic failure
            // toast.
            if (obj.getString("code").equals("1")) {
                if (requestCode == 10001) {
                    // Replaces any earlier bean, and from this point the share button has data to
                    // send.
                    motionBean = JSON.parseObject(obj.getString("data"), MotionBean.class);
                    mapdistance.setText(motionBean.getKm());
                    distances.setText(motionBean.getKm() + "KM");
                    times.setText(motionBean.getUseTime());
                    List<LatLng> pointList = motionBean.getPointList();
                    // With fewer than two points, nothing is drawn and the camera stays put,
                    // though the labels above are still filled. Example: 50 points give a start
                    // marker at point 0, an end marker at point 49 and one yellow line of width 10
                    // through all 50, and the map centres on point 49 at zoom 18.
                    if (pointList.size() >= 2) {
                        realtimeBitmap = BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_marker_start);
                        realtimeOptions = new MarkerOptions().position(pointList.get(0)).icon(realtimeBitmap)
                                .zIndex(9).draggable(true);
                        baiduMap.addOverlay(realtimeOptions);
                        realtimeBitmap = BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_marker_end);
                        realtimeOptions = new MarkerOptions().position(pointList.get(pointList.size() - 1)).icon(realtimeBitmap)
                                .zIndex(9).draggable(true);
                        baiduMap.addOverlay(realtimeOptions);
                        polyLine = new PolylineOptions().width(10)
                                .color(Color.YELLOW).points(pointList);
                        baiduMap.addOverlay(polyLine);
                        LatLng latLng = pointList.get(pointList.size() - 1);
                        update = MapStatusUpdateFactory
                                .newMapStatus(new MapStatus.Builder().target(latLng)
                                        .zoom(18).build());
                        baiduMap.setMapStatus(update);
                    }
                }
            } else {
                showToast(obj.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String err) {
        try {
            // Any exception from closing the dialog or showing the toast is swallowed, so a failed
            // request cannot crash the screen here.
            dismissProgressDialog();
            showToast("网络不给力啊");
        } catch (Exception e) {

        }
    }
}
