/*
 * Shows one circle post, passed in as the Serializable "circleBean" extra, together with a paged
 * list of its comments. loadView fills the header from circleBean and installs the pull-to-refresh
 * and load-more listeners. loadData asks HttpModel.getPlList for page pageNum and starts over
 * whenever cicrcleDetailBeans is null. The follow, report, comment and like clicks all need a
 * login; follow and like change the screen at once and then call the server. doResult tells
 * replies apart by the request code, appends comment pages, and posts "updatepublish" on EventBus
 * after a comment, follow or like succeeds.
 */
package cn.com.zendevel.program.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.widget.ListViewForScrollView;
import cn.com.imageselect.widget.RoundImageView;
import cn.com.imageselect.widget.ThisGridView;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.bean.CicrcleDetailBean;
import cn.com.zendevel.program.bean.CircleBean;
import cn.com.zendevel.program.ui.adapter.ArticleCommentAdapter;
import cn.com.zendevel.program.ui.adapter.ImgAdapter;
import cn.com.zendevel.program.util.AndroidBug5497Workaround;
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
import org.json.JSONArray;
import org.json.JSONObject;

public class TalkDetailsActivity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.item_circle_head)
    RoundImageView head;
    @BindView(R.id.item_circle_name)
    TextView name;

    @BindView(R.id.item_circle_grid)
    ThisGridView gridView;
    @BindView(R.id.item_circle_content)
    TextView content;
    @BindView(R.id.item_circle_people)
    TextView comment;
    @BindView(R.id.item_circle_image)
    ImageView image;
    @BindView(R.id.item_circle_image_card)
    CardView image_card;
    @BindView(R.id.item_circle_time)
    TextView time;
    @BindView(R.id.item_look)
    TextView like;
    @BindView(R.id.item_circle_address)
    TextView address;
    @BindView(R.id.item_run_linear)
    LinearLayout runLinear;
    @BindView(R.id.item_run_img)
    ImageView runImg;
    @BindView(R.id.item_run_title)
    TextView runTitle;
    @BindView(R.id.item_run_time)
    TextView runTime;
    @BindView(R.id.item_circle_follow)
    Button follow;
    @BindView(R.id.listview)
    ListViewForScrollView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.item_circle_report)
    TextView report;
    @BindView(R.id.edittext)
    EditText editText;
    @BindView(R.id.item_look_image)
    ImageView lookimg;
    /**
     * httpModel and imageSelectUtil are both created in field initializers with this activity, so
     * server replies come back to doResult.
     */
    HttpModel httpModel = new HttpModel(this);
    CircleBean circleBean;
    /**
     * Null is the signal for loadData to reset to page 1 with a fresh list and adapter.
     */
    private List<CicrcleDetailBean> cicrcleDetailBeans;
    private ArticleCommentAdapter adapter;
    /**
     * Next page to request. Only doResult moves it forward, and only after a full page arrives.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talkdetails);
        AndroidBug5497Workaround.assistActivity(this);
        hideStatueBar(0);
        ButterKnife.bind(this);
        // loadView must run first, because loadData reads circleBean, which loadView sets.
        loadView();
        loadData();
    }

    ImageSelectUtil imageSelectUtil = new ImageSelectUtil(this);

    @Override
    protected void loadView() {
        title.setText("文章详情");
        getStatusBarHeight(findViewById(R.id.toplinear));

        // Precondition: the Intent carries a CircleBean under "circleBean". getFocus, getLike,
        // getUserId and getId are later read without null checks.
        circleBean = (CircleBean) getIntent().getSerializableExtra("circleBean");
        ImageSelectUtil.showImg(head, circleBean.getUserImg());
        name.setText(circleBean.getUserName());
        content.setText(circleBean.getContent());
        comment.setText(circleBean.getPl());
        time.setText(circleBean.getCreateTime());
        like.setText(circleBean.getDz());
        address.setText(circleBean.getAddress());
        // Only "1" counts as followed; any other value shows the unfollowed style.
        if (circleBean.getFocus().equals("1")) {
            follow.setBackgroundResource(R.drawable.follow_gayback);
            follow.setText("已关注");
        } else {
            follow.setText("关注");
            follow.setBackgroundResource(R.drawable.follow_back);
        }
        if (circleBean.getLike().equals("1")) {
            lookimg.setImageResource(R.drawable.item_like_yes);
        } else {
            lookimg.setImageResource(R.drawable.item_like);
        }
        // The check is on getImgList, but the url list from getImgUrls picks the layout. Exactly
        // one url uses the single card, and a tap opens the viewer at index 0. Any other size,
        // including zero, uses the grid.
        if (circleBean.getImgList() != null) {
            if (circleBean.getImgUrls().size() == 1) {

                image_card.setVisibility(View.VISIBLE);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageSelectUtil.lookImage(0, circleBean.getImgUrls());
                    }
                });
                gridView.setVisibility(View.GONE);
                ImageSelectUtil.showImg(image, circleBean.getImgUrls().get(0));
            } else {
                image_card.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                gridView.setAdapter(new ImgAdapter(circleBean.getImgUrls(), this));
            }
        } else {
            gridView.setVisibility(View.GONE);
            image_card.setVisibility(View.GONE);
        }
        // The sport block is shown only when getSportId is non-null.
        if (circleBean.getSportId() != null) {
            runLinear.setVisibility(View.VISIBLE);
        } else {
            runLinear.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The argument is a delay in milliseconds, so the spinner stops after at most 20
                // seconds; doResult ends it as soon as any reply arrives. Nulling the list then
                // makes loadData reload from page 1.
                refreshlayout.finishRefresh(20000);
                cicrcleDetailBeans = null;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The list is kept, so loadData appends page pageNum to the rows already shown.
                refreshlayout.finishLoadMore(20000);
                loadData();
            }
        });
        // The post's own author gets no follow button; when no one is logged in, the button keeps
        // its layout visibility.
        if (Constants.isLoging()) {
            if (circleBean.getUserId().equals(Constants.user.getId())) follow.setVisibility(View.GONE);
        }

    }

    @Override
    protected void loadData() {
        // A null list means start over: page 1, a new list and a new adapter, so old rows are
        // dropped, and paging works again.
        if (cicrcleDetailBeans == null) {
            pageNum = 1;
            refreshLayout.setNoMoreData(false);
            cicrcleDetailBeans = new ArrayList<>();
            adapter = new ArticleCommentAdapter(cicrcleDetailBeans, this);
            listView.setAdapter(adapter);
        }
        // pageNum goes out as a string; for example, after two full pages it is "3".
        httpModel.getPlList(circleBean.getId(), pageNum + "", 10001);
    }

    @OnClick({R.id.item_circle_follow, R.id.item_circle_report, R.id.submit, R.id.item_look_liear})
    public void onClick(View view) {
        // Without a login, any of the four clicks opens PassloadingActivity instead.
        if (Constants.isLoging()) {
            switch (view.getId()) {
                case R.id.item_circle_report:
                    startActivity(new Intent(this, ReportActvity.class).putExtra("id", circleBean.getId()));
                    break;
                case R.id.item_circle_follow:
                    // The follow state flips between "1" and "0" and the button changes before the
                    // server answers. A successful reply only posts "updatepublish"; a failure
                    // does not undo the change.
                    circleBean.setFocus(circleBean.getFocus().equals("1") ? "0" : "1");
                    if (circleBean.getFocus().equals("1")) {
                        follow.setBackgroundResource(R.drawable.follow_gayback);
                        follow.setText("已关注");
                    } else {
                        follow.setText("关注");
                        follow.setBackgroundResource(R.drawable.follow_back);
                    }
                    httpModel.follow(circleBean.getUserId(), 10003);
                    break;
                case R.id.submit:
                    if (editText.getText().toString().equals("")) showToast("请输入评论");
                    else {
                        httpModel.getAddPlList(circleBean.getId(), editText.getText().toString(), 10002);
                        // The input is cleared and the keyboard hidden at once, without waiting
                        // for the reply under code 10002.
                        editText.setText("");
                        hideSoftKeyboard();
                    }
                    break;
                case R.id.item_look_liear:
                    // The request goes out first, then the like flag and count change locally. For
                    // example, like "0" with dz "5" becomes like "1" with dz "6", and a second tap
                    // gives "0" and "5". dz must parse as an integer.
                    httpModel.like(circleBean.getId(), 10003);
                    circleBean.setLike(circleBean.getLike().equals("1") ? "0" : "1");
                    circleBean.setDz(circleBean.getLike().equals("1") ? (Integer.parseInt(circleBean.getDz()) + 1) + "" : (Integer.parseInt(circleBean.getDz()) - 1) + "");

                    if (circleBean.getLike().equals("1")) {
                        lookimg.setImageResource(R.drawable.item_like_yes);
                    } else {
                        lookimg.setImageResource(R.drawable.item_like);
                    }
                    like.setText(circleBean.getDz());
                    break;
            }
        } else goIntent(PassloadingActivity.class);
    }


    @Override
    public void doResult(String result, int requestCode) {
        // Both indicators are finished on every reply, so whichever one started this request
        // stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                if (requestCode == 10001) {
                    // Rows are added to the current list in order, and the adapter, which shares
                    // that list, is notified.
                    JSONArray data = jsonObject.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < data.length(); ++i) {
                        CicrcleDetailBean cicrcleDetailBean = JSON.parseObject(data.getString(i), CicrcleDetailBean.class);
                        cicrcleDetailBeans.add(cicrcleDetailBean);
                    }
                    adapter.notifyDataSetChanged();
                    // Ten or more rows means another page may exist. Fewer rows, such as 7, turn
                    // load-more off until a reset in loadData calls setNoMoreData(false).
                    if (data.length() >= 10) pageNum++;
                    else refreshLayout.finishLoadMoreWithNoMoreData();
                } else if (requestCode == 10002) {
                    // After a new comment the list reloads from page 1, so the comment shows up.
                    cicrcleDetailBeans = null;
                    loadData();
                    EventBus.getDefault().post("updatepublish");
                } else if (requestCode == 10003)
                    EventBus.getDefault().post("updatepublish");

            } else showToast(jsonObject.getString("msg"));

        } catch (Exception e) {
            // A missing "code", "data" or "rows" field, or a reply that is not JSON, ends here.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        // No indicator is finished here, so a running refresh or load-more stops only after the
        // 20-second delay set when it started.
        showToast("网络不给力啊");
    }

    private void hideSoftKeyboard() {
        // With no focused view there is no window token, and the keyboard is left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private void goIntent(Class c) {
        startActivity(new Intent(this, c));
    }


}
