package cn.com.zendevel.program.ui.fragment;

import android.os.Bundle;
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

import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseFragment;

import com.baidu.mapapi.map.MapView;

public class RunFragment extends BaseFragment {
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
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.run_start, R.id.run_pase, R.id.run_close, R.id.tv_title_his})
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
