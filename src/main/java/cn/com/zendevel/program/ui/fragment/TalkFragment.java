/*
 * Hosts two tabs, 推荐 and 关注, each a TalkDetailsFragment whose "type" argument is its index as a
 * string. onCreateView binds the views, adjusts the top bar in loadView, and then loadData builds
 * the pages. It hands them, with the activity, to the SlidingTabLayout and ViewPager.
 * onDestroyView removes those pages again, so each new view starts with fresh ones.
 */
package cn.com.zendevel.program.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseFragment;
import cn.com.zendevel.program.ui.activity.PostActivity;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class TalkFragment extends BaseFragment {

    private ArrayList<Fragment> mFragmentsList;
    /**
     * The array order fixes the type sent to each page: index 0 gives "0" for the community list
     * and index 1 gives "1" for the followed list.
     */
    private String[] types = {"推荐", "关注"};
    @BindView(R.id.talk_slidingTabLayout)
    SlidingTabLayout slidingTab;
    @BindView(R.id.talk_viewPager)
    ViewPager viewPagers;
    View contentView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_talk,null);
        unbinder = ButterKnife.bind(this,contentView);
        loadView();
        loadData();
        return contentView;
    }


    protected void loadView() {
        // 获取状态栏高度
        getStatusBarHeight(contentView.findViewById(R.id.toplinear));
    }


    protected void loadData() {
        // 构建加载的页面
        mFragmentsList = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            TalkDetailsFragment talkDetailsFragment = new TalkDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", i + "");
            talkDetailsFragment.setArguments(bundle);
            mFragmentsList.add(talkDetailsFragment);
        }
        // Tab titles and pages are matched by position, so types and mFragmentsList must keep the
        // same length and order.
        slidingTab.setViewPager(viewPagers, types, getActivity(), mFragmentsList);
    }

    @OnClick({R.id.talk_post})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.talk_post:
                // 文章发布
                startActivity(new Intent(getContext(), PostActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The tab pages live in the activity's FragmentManager, so they go with this view; the next
        // view builds new ones.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragmentsList.size(); i++) {
            transaction.remove(mFragmentsList.get(i));
        }
        // commitAllowingStateLoss lets the removal run even after the activity has saved its
        // state, where commit() would throw. The removal may then be missing from restored state.
        transaction.commitAllowingStateLoss();
    }
}
