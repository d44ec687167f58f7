/*
 * Lists one person's posts page by page in a pull-to-refresh ListView and, when showProfile is
 * true, shows their profile and a follow button in a list header. Subclasses change the person,
 * title and header through personId, titleText and showProfile. Three requests share doResult by
 * request code: 10001 is the profile, 10002 a page of posts and 10003 the follow toggle.
 * circleBeans doubles as the reset flag: setting it to null makes the next loadData start again at
 * page 1 with a fresh adapter.
 */
package cn.com.zendevel.program.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.bean.CircleBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A person's page (extra "id"): profile with a follow button over their posts, paged.
 * MyTalkDetailsActivity shows the logged-in user's posts the same way, without the profile.
 */
public class PeopleActivity extends BaseActivity implements RequestCallbackListener {
    ListView listView;
    SmartRefreshLayout refreshLayout;
    View header;
    Button follow;
    HttpModel httpModel = new HttpModel(this);
    private List<CircleBean> circleBeans;
    private ArticleAdapter adapter;
    /**
     * The page asked for by the next loadData; it grows by one only after a full page arrives.
     */
    private int pageNum = 1;
    /**
     * Follow state as the server gives it; "1" means followed, and showFocus derives the button's
     * text and background from it.
     */
    private String focus = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        hideStatueBar(0);
        loadView();
        loadData();
    }

    protected String personId() {
        return getIntent().getStringExtra("id");
    }

    protected String titleText() {
        return "个人主页";
    }

    protected boolean showProfile() {
        return true;
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText(titleText());
        listView = (ListView) findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The header, the follow button and the profile request are all made only here, so when
        // showProfile is false header and follow stay null and no 10001 reply comes.
        if (showProfile()) {
            header = getLayoutInflater().inflate(R.layout.view_people_header, listView, false);
            listView.addHeaderView(header);
            follow = (Button) header.findViewById(R.id.people_follow);
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Constants.isLoging()) {
                        startActivity(new Intent(PeopleActivity.this, PassloadingActivity.class));
                        return;
                    }
                    httpModel.follow(personId(), 10003);
                    // The button flips at once, without waiting for the 10003 reply, whose success
                    // doResult does not act on.
                    showFocus(focus.equals("1") ? "0" : "1");
                }
            });
            httpModel.getPeople(personId(), 10001);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the spinner after 20 s at the latest; doResult or onErr end it sooner.
                refreshlayout.finishRefresh(20000);
                // Dropping the list makes loadData rebuild the adapter and go back to page 1
                // instead of appending.
                circleBeans = null;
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

    private void showFocus(String focus) {
        this.focus = focus;
        follow.setText(focus.equals("1") ? "已关注" : "关注");
        follow.setBackgroundResource(focus.equals("1") ? R.drawable.follow_gayback : R.drawable.follow_back);
    }

    @Override
    protected void loadData() {
        // Runs on the first call and after a refresh, so that rows from before the refresh are not
        // kept.
        if (circleBeans == null) {
            pageNum = 1;
            circleBeans = new ArrayList<>();
            adapter = new ArticleAdapter(circleBeans, this);
            adapter.setType("1");
            listView.setAdapter(adapter);
        }
        // Sends the page number as a string; the rows come back under data.rows.
        httpModel.getFindMe(personId(), pageNum + "", 10002);
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            // Every reply ends both spinners, including the profile and follow replies.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.getString("code").equals("1")) {
                showToast(jsonObject.getString("msg"));
            } else if (requestCode == 10001) {
                JSONObject data = jsonObject.getJSONObject("data");
                ImageSelectUtil.showImg((ImageView) header.findViewById(R.id.people_head), data.getString("headerUrl"));
                ((TextView) header.findViewById(R.id.people_name)).setText(data.getString("userName"));
                ((TextView) header.findViewById(R.id.people_signature)).setText(data.getString("signature"));
                showFocus(data.getString("focus"));
                // The follow button is hidden on the user's own page, found by comparing ids.
                follow.setVisibility(personId().equals(Constants.user.getId()) ? View.GONE : View.VISIBLE);
            } else if (requestCode == 10002) {
                JSONArray rows = jsonObject.getJSONObject("data").getJSONArray("rows");
                for (int i = 0; i < rows.length(); i++) {
                    circleBeans.add(JSON.parseObject(rows.getString(i), CircleBean.class));
                }
                adapter.notifyDataSetChanged();
                // Ten rows count as a full page: 10 rows on page 1 move pageNum to 2, while 4 rows
                // stop further load-more and leave the page as it is.
                if (rows.length() >= 10) pageNum++;
                else refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast("网络不给力啊");
    }
}
