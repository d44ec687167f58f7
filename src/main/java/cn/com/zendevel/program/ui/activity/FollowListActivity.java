/*
 * Shows a paged list of users in a pull-to-refresh list: the users followed, or the fans,
 * depending on the "type" extra. A refresh drops the list, so loadData starts again from page 1
 * with a new adapter. Load-more keeps the list and asks for the current pageNum. doResult appends
 * each reply's rows and advances pageNum only after a full page.
 */
package cn.com.zendevel.program.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.bean.FollowBean;
import cn.com.zendevel.program.ui.adapter.FollowAdapter;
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

/**
 * The users I follow (extra "type" "1") or my fans ("2"), paged.
 */
public class FollowListActivity extends BaseActivity implements RequestCallbackListener {
    ListView listView;
    SmartRefreshLayout refreshLayout;
    HttpModel httpModel = new HttpModel(this);
    private List<FollowBean> followBeans;
    private FollowAdapter adapter;
    /**
     * The next page to request. It starts at 1 and rises only after a full page arrives, so a
     * failed load-more asks for the same page again.
     */
    private int pageNum = 1;
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        hideStatueBar(0);
        loadView();
        loadData();
    }

    @Override
    protected void loadView() {
        // The "type" extra must be set; any value other than "1" is treated as fans.
        type = getIntent().getStringExtra("type");
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText(type.equals("1") ? "我的关注" : "我的粉丝");
        listView = (ListView) findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The 20000 ms delay only caps how long the spinner can run; doResult or onErr
                // closes it as soon as an answer comes.
                refreshlayout.finishRefresh(20000);
                // A null list is the signal for loadData to reset to page 1 and attach a new
                // adapter.
                followBeans = null;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(20000);
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        if (followBeans == null) {
            pageNum = 1;
            followBeans = new ArrayList<>();
            adapter = new FollowAdapter(followBeans, this);
            listView.setAdapter(adapter);
        }
        if (type.equals("1")) httpModel.getFollow(pageNum + "", 10001);
        else httpModel.getFans(pageNum + "", 10001);
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                JSONArray rows = jsonObject.getJSONObject("data").getJSONArray("rows");
                for (int i = 0; i < rows.length(); i++) {
                    followBeans.add(JSON.parseObject(rows.getString(i), FollowBean.class));
                }
                adapter.notifyDataSetChanged();
                // Ten rows count as a full page: a reply of 10 rows moves on to the next page,
                // while 7 rows mark the end and stop further load-more.
                if (rows.length() >= 10) pageNum++;
                else refreshLayout.finishLoadMoreWithNoMoreData();
            } else showToast(jsonObject.getString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        // Both indicators are closed because either a refresh or a load-more may be waiting.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast("网络不给力啊");
    }
}
