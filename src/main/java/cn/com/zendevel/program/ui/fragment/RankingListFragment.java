/*
 * Shows the signed-in user's exercise for today and a ranking board, and swaps to a login prompt
 * when Constants.isLoging() is false. loadData picks which of the two panels is visible. When
 * signed in, it sends request 10001 for today's figures and 10002 for the board. doResult fills
 * the views from each answer and ends any refresh or load-more in progress. Pull-to-refresh and
 * the "updatepublish" event both drop the list, so loadData builds a new list and adapter.
 */
package cn.com.zendevel.program.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseFragment;
import cn.com.zendevel.program.bean.RankingBean;
import cn.com.zendevel.program.ui.activity.CalendarActivity;
import cn.com.zendevel.program.ui.activity.PassloadingActivity;
import cn.com.zendevel.program.ui.adapter.RankingListAdapter;
import cn.com.zendevel.program.util.Constants;
import cn.com.zendevel.program.util.http.HttpModel;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class RankingListFragment extends BaseFragment implements RequestCallbackListener {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview_scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.toprela)
    RelativeLayout toprela;
    @BindView(R.id.rank_head)
    ImageView head;
    @BindView(R.id.rank_qq)
    ImageView qq;
    @BindView(R.id.rank_time)
    TextView time;
    @BindView(R.id.rank_km)
    TextView km;
    @BindView(R.id.rank_ranking)
    TextView ranking;
    @BindView(R.id.rank_calendar)
    TextView calendar;
    /**
     * Backs the adapter. A null value tells loadData to build a new list and adapter, and doResult
     * clears and refills it in place so the adapter keeps the same list.
     */
    private List<RankingBean> rankingBeans;
    private RankingListAdapter adapter;
    Unbinder unbinder;
    /**
     * Created with the fragment, before any view exists; answers come back to doResult or onErr.
     */
    HttpModel httpModel = new HttpModel(this);
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_rankinglist,null);
        unbinder = ButterKnife.bind(this,contentView);
        loadView();
        loadData();
        return contentView;
    }

    View contentView,listHead;

    @Override
    protected void loadView() {
        // Guarded so a repeated loadView does not register twice, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        getStatusBarHeight(contentView.findViewById(R.id.toplinear));
        calendar.setOnClickListener(listener);
        toprela.setOnClickListener(listener);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The 20-second delayed finish is a fallback for when no answer comes; doResult
                // and onErr close the spinner sooner.
                refreshlayout.finishRefresh(20000);
                if(!Constants.isLoging()){
                    refreshLayout.finishRefresh();
                    return;
                }
                // Dropping the list makes loadData attach a new adapter before the fresh answers
                // arrive.
                rankingBeans = null;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same fallback as for refresh; the answer to loadData's requests ends it early.
                refreshlayout.finishLoadMore(20000);
                if(!Constants.isLoging()){
                    refreshLayout.finishLoadMore();
                    return;
                }

                // The list is kept here; the new 10002 response replaces its rows.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Signed out, only the toprela prompt is shown and no request is sent.
        if(!Constants.isLoging()){
            toprela.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            return;
        }
        toprela.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        ImageSelectUtil.showImg(head, Constants.user.getHeaderUrl());

        // Only a missing list is rebuilt, so load-more keeps the current adapter.
        if(rankingBeans == null) {
            rankingBeans = new ArrayList<>();
            adapter = new RankingListAdapter(rankingBeans,getContext());
            listView.setAdapter(adapter);
        }
        // The two requests are independent, and doResult handles each code on its own, so their
        // order of arrival does not matter.
        httpModel.getToday(10001);
        httpModel.getPhb(10002);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        rankingBeans = null;
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            // Both loaders are closed on every answer, whichever request it belongs to.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                if(requestCode == 10001) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    time.setText(data.getString("time"));
                    km.setText(data.getString("km")+"km");
                    // The km text picks the badge: "3.2" gives rank_yy, while "0" or "0.0" gives
                    // rank_yw. Text that is not a number throws, and the catch shows a toast after
                    // km has already been set.
                    Double todayKm = Double.valueOf(data.getString("km"));
                    if(todayKm > 0){
                        qq.setImageResource(R.drawable.rank_yy);
                    }else {
                        qq.setImageResource(R.drawable.rank_yw);
                    }
                }else if(requestCode == 10002){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Each answer is the whole board, so it replaces the rows shown.
                    rankingBeans.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RankingBean rankingBean = JSON.parseObject(jsonArray.getString(i), RankingBean.class);
                        // The rank is 1-based in array order, so a match at index 2 shows "第3名".
                        // If the user is absent, the previous ranking text stays.
                        if(rankingBean.getUserId().equals(Constants.user.getId())){
                            ranking.setText("第"+(i+1)+"名");
                        }
                        rankingBeans.add(rankingBean);
                    }
                    adapter.notifyDataSetChanged();
                    // The board arrives whole, so the footer is marked as having no more data.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                showToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String errBack) {
        try{
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            showToast("网络不给力啊");
        }catch (Exception e){

        }

    }
    /**
     * Shared by the calendar text and the toprela prompt, both wired in loadView.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rank_calendar:
                    // The calendar needs a signed-in user; otherwise the login screen opens
                    // instead.
                    if(!Constants.isLoging()){
                        Intent loginIntent = new Intent(getContext(), PassloadingActivity.class);
                        startActivity(loginIntent);
                        return;
                    }
                    Intent intent = new Intent(getContext(), CalendarActivity.class);
                    startActivity(intent);
                    break;
                case R.id.toprela:
                    intent = new Intent(getContext(), PassloadingActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Subscribe
    public void handleEvent(String type){
        // Posted by OtherFragment on sign-out and PassloadingActivity on log-in. The reset and reload
        // switch this tab to the new state.
        if(type.equals("updatepublish")){
            rankingBeans = null;
            loadData();
        }
    }
}
