package cn.com.zendevel.program.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseFragment;

public class TargetFragment extends BaseFragment {
    View contentView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_target, null);
        unbinder = ButterKnife.bind(this, contentView);
        loadView();
        return contentView;
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(contentView.findViewById(R.id.toplinear));
        ((TextView) contentView.findViewById(R.id.tv_title_name)).setText("计划");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.target_plan, R.id.target_calendar})
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
