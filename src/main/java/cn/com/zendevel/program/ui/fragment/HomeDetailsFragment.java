/*
 * Shows one home category as a paged list with pull-to-refresh and load-more. loadData requests
 * page pageNum for the category id from the fragment's arguments, and doResult appends the
 * returned rows to the list the adapter shares and advances the page. Refresh nulls the list so
 * loadData restarts at page 1, while load-more keeps the list and the page. Every doResult and
 * onErr call closes both indicators.
 */
package cn.com.zendevel.program.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseFragment;
import cn.com.zendevel.program.bean.HomeDetailsBean;
import cn.com.zendevel.program.ui.adapter.HomeDetailsAdapter;
import cn.com.zendevel.program.util.http.HttpModel;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDetailsFragment extends BaseFragment implements RequestCallbackListener {
    View contentView;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * This fragment is the listener, so replies to its requests arrive in doResult and onErr.
     */
    HttpModel httpModel = new HttpModel(this);
    private String type;
    private HomeDetailsAdapter adapter;
    /**
     * One-based page counter that moves forward only after a full page arrives.
     */
    private int pageNum = 1;
    private List<HomeDetailsBean> homeDetailsBeans;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_homedetails, null);
        unbinder = ButterKnife.bind(this, contentView);
        // No HomeDetailsFragment_ViewBinding exists, so bind() leaves these two to be looked up here.
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        listView = (ListView) contentView.findViewById(R.id.listview);
        loadView();
        loadData();
        return contentView;
    }

    @Override
    protected void loadView() {
        // This is the category id that HomeFragment places under type. Arguments must be set
        // before the view is created.
        type = (String) getArguments().getSerializable("type");


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The 20000 ms delay only holds the indicator open as a fallback; doResult or
                // onErr close it as soon as the reply lands.
                refreshLayout.finishRefresh(20000);
                // Nulling the list makes loadData build a new list and adapter and reset pageNum
                // to 1.
                homeDetailsBeans = null;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(20000);
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Only runs on first load, after a refresh or on a new view. In each case the paging restarts.
        if (homeDetailsBeans == null) {
            pageNum = 1;
            homeDetailsBeans = new ArrayList<>();
            adapter = new HomeDetailsAdapter(homeDetailsBeans, getContext());
            listView.setAdapter(adapter);
        }
        // The page number is sent as text, and 10001 is the request code doResult checks.
        httpModel.getHomeList(type, pageNum + "", 10001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A recreated view then starts with a fresh list and adapter bound to its new ListView.
        homeDetailsBeans = null;
    }

    @Override
    public void doResult(String message, int requestCode) {
        try {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            JSONObject jsonObject = new JSONObject(message);
            // Only a code of 1 counts as success, and any other code shows the server's msg text.
            if (jsonObject.getString("code").equals("1")) {
                if (requestCode == 10001) {
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HomeDetailsBean homeDetailsBean = JSON.parseObject(jsonArray.getString(i), HomeDetailsBean.class);
                        homeDetailsBeans.add(homeDetailsBean);
                    }
                    adapter.notifyDataSetChanged();
                    // Ten or more rows means more may follow. For example, 10 rows on page 1 moves
                    // pageNum to 2, while 4 rows marks no more data and leaves pageNum as it is.
                    if (jsonArray.length() >= 10) {
                        pageNum += 1;
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                showToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON or a missing key lands here and shows a generic connection-failure
            // toast.
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String message) {
        try {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            showToast("网络不给力啊");
        } catch (Exception e) {

        }

    }
}
