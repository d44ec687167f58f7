/*
 * Shows one paged list of CircleBean posts, either the community list or the followed list, chosen
 * by the "type" argument. onCreateView binds the views, then loadView reads the type and installs
 * the refresh and load-more handlers, then loadData requests pageNum through HttpModel with
 * request code 10001. doResult appends the parsed rows and advances pageNum. Setting circleBeans
 * to null tells the next loadData to restart from page 1 with a new list and adapter; refresh, the
 * "updatepublish" event and onDestroyView all use this.
 */
package cn.com.zendevel.program.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseFragment;
import cn.com.zendevel.program.bean.CircleBean;
import cn.com.zendevel.program.ui.activity.PassloadingActivity;
import cn.com.zendevel.program.ui.adapter.ArticleAdapter;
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

public class TalkDetailsFragment extends BaseFragment implements RequestCallbackListener {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toprela)
    RelativeLayout toprela;
    // 页码
    private int pageNum = 1;
    // 圈子列表
    private List<CircleBean> circleBeans;
    private ArticleAdapter adapter;
    /**
     * Built with this fragment as its callback, so replies arrive in doResult and failures in
     * onErr.
     */
    HttpModel httpModel = new HttpModel(this);
    private String type;
    View contentView;
    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_talkdetails,null);
        unbinder = ButterKnife.bind(this,contentView);
        loadView();
        loadData();
        return contentView;
    }


    protected void loadView() {
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Needs arguments with a "type" entry. With no arguments this line throws, and a missing
        // entry leaves type null, so loadData throws. loadData reads type, so this must run first.
        type = (String) getArguments().getSerializable("type");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Scheduling the finish 20000 ms ahead stops the spinner even if no reply comes;
                // doResult and onErr finish it earlier.
                refreshLayout.finishRefresh(20000);
                // Without a login the refresh ends at once and nothing is reloaded, for either
                // type.
                if(!Constants.isLoging()){
                    TalkDetailsFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                circleBeans = null;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same timeout as refresh. circleBeans stays set here, so loadData requests
                // pageNum and appends to the existing rows.
                refreshLayout.finishLoadMore(20000);
                if(!Constants.isLoging()){
                    TalkDetailsFragment.this.refreshLayout.finishLoadMore();
                    return;
                }
                loadData();
            }
        });
    }

    protected void loadData() {
        // A null list means a fresh start: page 1, load-more enabled again after an earlier
        // no-more-data state, and a new adapter attached to the list view.
        if (circleBeans == null) {
            pageNum = 1;
            refreshLayout.setNoMoreData(false);
            circleBeans = new ArrayList<>();
            adapter = new ArticleAdapter(circleBeans, getContext());
            listView.setAdapter(adapter);
        }
        // The followed tab without a login shows the toprela panel instead of the list and sends
        // no request.
        if(type.equals("1")&&!Constants.isLoging()){
            toprela.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            toprela.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        if(type.equals("0")){
            httpModel.getCommunityList(String.valueOf(pageNum),10001);
        }else if(Constants.isLoging()){
            httpModel.getFocusList(String.valueOf(pageNum),10001);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Nulling the list makes the next onCreateView rebuild the adapter for the new ListView
        // from page 1.
        circleBeans = null;
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try{
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.getString("code").equals("1")){
                // Both list requests use 10001, so community and followed pages are parsed the
                // same way.
                if(requestCode == 10001){
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CircleBean circleBean = JSON.parseObject(jsonArray.getString(i), CircleBean.class);
                        circleBeans.add(circleBean);
                    }
                    adapter.notifyDataSetChanged();
                    // 满页时翻到下一页，否则没有更多数据
                    if (jsonArray.length() >= 10) {
                        pageNum++;
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }else{
                showToast(jsonObject.getString("msg"));
            }
        }catch (Exception e){
            // Any exception in the block ends in this failure toast, whether from malformed JSON,
            // a missing "data" or "rows" key, or a bad row.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }

    }

    @Override
    public void onErr(String msg) {
        // Exceptions here are ignored, so an error arriving after the views are unbound does not
        // propagate.
        try{
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            showToast("网络不给力啊");
        }catch (Exception e){

        }


    }

    @OnClick({ R.id.toprela})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toprela:
                startActivity(new Intent(getContext(), PassloadingActivity.class));
                break;
        }
    }

    /**
     * Uses EventBus's default thread mode, so the handler runs on the posting thread. The event
     * must be posted from the main thread because loadData touches views.
     */
    @Subscribe
    public void handleEvent(String event) {
        if (event.equals("updatepublish")) {
            circleBeans = null;
            this.loadData();
        }
    }
}
