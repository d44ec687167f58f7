/*
 * Drives the profile tab: it shows the stored user's name, avatar and exercise totals, builds a
 * three-entry menu, and routes taps to other activities, sending most of them to
 * PassloadingActivity when Constants.isLoging() is false. onCreateView binds the views. Then
 * loadView fills the header and menu and registers on the default EventBus, and loadData wires the
 * menu taps. Constants.user is the shared state read here and reset on sign-out; the totals come
 * from request 10001, answered in doResult. A "loading" event refreshes the header, and "signout"
 * clears the user, resets the header and posts "updatepublish" for other subscribers.
 */
package cn.com.zendevel.program.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.imageselect.util.dialog.LogOutdialog;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseFragment;
import cn.com.zendevel.program.bean.OthereMenuBean;
import cn.com.zendevel.program.bean.User;
import cn.com.zendevel.program.ui.activity.AboutMeActivity;
import cn.com.zendevel.program.ui.activity.FeedBackActvity;
import cn.com.zendevel.program.ui.activity.FollowListActivity;
import cn.com.zendevel.program.ui.activity.MessageActivity;
import cn.com.zendevel.program.ui.activity.MyDetailsActivity;
import cn.com.zendevel.program.ui.activity.MyTalkDetailsActivity;
import cn.com.zendevel.program.ui.activity.PassloadingActivity;
import cn.com.zendevel.program.ui.adapter.OtherMenuAdapter;
import cn.com.zendevel.program.util.Constants;
import cn.com.zendevel.program.util.http.HttpModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class OtherFragment extends BaseFragment implements RequestCallbackListener {
    @BindView(R.id.other_menulist)
    ListView menuList;
    @BindView(R.id.other_head)
    ImageView head;
    @BindView(R.id.other_name)
    TextView name;
    @BindView(R.id.other_time)
    TextView time;
    @BindView(R.id.other_totalkm)
    TextView totalkm;
    @BindView(R.id.other_wekTarget)
    TextView wekTarget;
    OtherMenuAdapter adapter;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's own root layout params are ignored; the returned view is
        // attached by the fragment machinery.
        contentView = inflater.inflate(R.layout.fragment_other,null);
        // Binding must happen before loadView and loadData, since both use the bound fields; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this,contentView);
        loadView();
        loadData();
        return contentView;
    }
    /**
     * Field initializers run at construction, before onCreateView, so the model already exists
     * when setUser asks for data. Its answers come back through doResult or onErr.
     */
    HttpModel httpModel = new HttpModel(this);
    List<OthereMenuBean> othereMenuBeans;
    View contentView;
    Unbinder unbinder;
    LogOutdialog logOutdialog;

    @Override
    protected void loadView() {
        getStatusBarHeight(contentView.findViewById(R.id.toplinear));
        addMenu();
        // The check stops a recreated view from registering the same subscriber twice, which
        // EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setUser();

        // The confirm click empties the user id, posts "signout" (which handleEvent here also
        // receives) and closes the dialog.
        logOutdialog = new LogOutdialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is cleared before the post, so it is already empty when subscribers run.
                Constants.user.setId("");
                EventBus.getDefault().post("signout");
                logOutdialog.dismiss();
            }
        },getContext());

    }

    @Override
    protected void loadData() {
        // Positions follow the order in addMenu: 0 opens feedback, 1 opens AboutMeActivity, 2
        // opens the sign-out dialog. Reordering entries there must be matched here.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        if(!Constants.isLoging())
                            goIntent(PassloadingActivity.class);
                        else
                            goIntent(FeedBackActvity.class);
                        break;
                    case 1:
                        goIntent(AboutMeActivity.class);
                        break;
                    case 2:
                        // With nobody signed in, tapping the sign-out entry does nothing.
                        if(Constants.isLoging())
                            logOutdialog.show();
                        break;
                }
            }
        });
    }

    /**
     * Builds a new list and adapter on each call; only the third entry gets setShow(true).
     */
    private void addMenu(){
        othereMenuBeans = new ArrayList<>();
        OthereMenuBean othereMenuBean = new OthereMenuBean();
        othereMenuBean.setTitle("帮助与反馈");
        othereMenuBean.setDrawable(R.drawable.other_feck);
        othereMenuBeans.add(othereMenuBean);

        OthereMenuBean othereMenuBean1 = new OthereMenuBean();
        othereMenuBean1.setTitle("关于我们");
        othereMenuBean1.setDrawable(R.drawable.other_about);
        othereMenuBeans.add(othereMenuBean1);

        OthereMenuBean othereMenuBean2 = new OthereMenuBean();
        othereMenuBean2.setTitle("退出登录");
        othereMenuBean2.setDrawable(R.drawable.other_sigout);
        othereMenuBean2.setShow(true);
        othereMenuBeans.add(othereMenuBean2);
        adapter = new OtherMenuAdapter(othereMenuBeans,getContext());
        menuList.setAdapter(adapter);
    }

    /**
     * One login check gates all five header areas before the switch on the view id.
     */
    @OnClick({R.id.other_people,R.id.other_follow,R.id.other_fans,R.id.other_article,R.id.other_message})
    public void onClick(View v){
        if(!Constants.isLoging()){
            goIntent(PassloadingActivity.class);
            return;
        }
        switch (v.getId()){
            case R.id.other_people:
                goIntent(MyDetailsActivity.class);
                break;
            case R.id.other_follow:
                // The "type" extra is "1" here and "2" for fans, and it is the only thing that
                // tells the two FollowListActivity modes apart.
                goIntent(FollowListActivity.class,"1");
                break;
            case R.id.other_fans:
                goIntent(FollowListActivity.class,"2");
                break;
            case R.id.other_article:
                goIntent(MyTalkDetailsActivity.class);
                break;
            case R.id.other_message:
                goIntent(MessageActivity.class);
                break;
        }
    }
    private void goIntent(Class classs){
        Intent intent = new Intent(getContext(),classs);
        startActivity(intent);
    }
    private void goIntent(Class classs,String type){
        Intent intent = new Intent(getContext(),classs);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    /**
     * Returns without a user or with an empty id, which leaves the header unchanged. The avatar is
     * loaded only for a non-empty URL: it is cropped to fill the view, with allbg shown on
     * failure. The totals are then requested with code 10001.
     */
    private void setUser(){
        if(Constants.user == null || Constants.user.getId().equals(""))
            return;
        name.setText(Constants.user.getUserName());
        if(!Constants.user.getHeaderUrl().equals("")){
            Picasso.get().load(Constants.user.getHeaderUrl()).fit().error(R.drawable.allbg).centerCrop().into(head);
        }
        httpModel.getTarget(10001);
    }

    /**
     * A "code" of "1" means success, and any other code shows "msg". For 10001, wekTarget "20" and
     * totalkm "5.5" display as "20km" and "5.5km", while time is shown as given. Bodies that are
     * not JSON or that lack a key fall into the catch and show a toast.
     */
    @Override
    public void doResult(String result, int requestCode) {
      try {
          dismissProgressDialog();
          JSONObject jsonObject = new JSONObject(result);
          if (jsonObject.getString("code").equals("1")) {
              if(requestCode == 10001){
                    wekTarget.setText(jsonObject.getJSONObject("data").getString("wekTarget")+"km");
                    totalkm.setText(jsonObject.getJSONObject("data").getString("totalkm")+"km");
                    time.setText(jsonObject.getJSONObject("data").getString("time"));
              }
          } else {
              showToast(jsonObject.getString("msg"));
          }
      }catch (Exception e){
          e.printStackTrace();
          showToast("连接服务器失败了");
      }
    }

    @Override
    public void onErr(String errBack) {
     dismissProgressDialog();
     showToast("网络不给力啊");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the bound views, so the bus registration is dropped right after; without
        // this, a later event would reach handleEvent with no views.
        unbinder.unbind();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void handleEvent(String type){
        if(type.equals("loading")){
            setUser();
        }else if(type.equals("signout")){
            // A fresh User with empty fields replaces the shared one and is persisted. From then
            // on, setUser's empty-id check skips refreshes until someone signs in.
            Constants.user = new User();
            Constants.user.setHeaderUrl("");
            Constants.user.setUserMobile("");
            Constants.user.setUserName("");
            Constants.user.setId("");
            Constants.setUser(getContext(),Constants.user);
            name.setText("登录");
            head.setImageResource(R.drawable.allbg);
            wekTarget.setText("0.0km");
            totalkm.setText("0.0km");
            time.setText("未运动");
            // This is posted last, after the shared user is reset, so RankingListFragment reloads
            // into the signed-out state.
            EventBus.getDefault().post("updatepublish");
        }

    }
}
