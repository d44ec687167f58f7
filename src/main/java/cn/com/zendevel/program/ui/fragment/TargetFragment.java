/*
 * Lets a logged-in user set a weekly distance target and open the run calendar, and sends anyone
 * not logged in to the login screen instead. A tap on either entry goes through onClick. The
 * target entry opens a numeric dialog whose confirm button posts the value through httpModel. The
 * answer comes back to this fragment, as the RequestCallbackListener, through doResult or onErr,
 * and both close the progress dialog that the confirm opened.
 */
package cn.com.zendevel.program.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseFragment;
import cn.com.zendevel.program.ui.activity.CalendarActivity;
import cn.com.zendevel.program.ui.activity.PassloadingActivity;
import cn.com.zendevel.program.util.Constants;
import cn.com.zendevel.program.util.http.HttpModel;

import org.json.JSONObject;

/**
 * The plan tab: sets the weekly target in km and links to the run calendar; both need log-in.
 */
public class TargetFragment extends BaseFragment implements RequestCallbackListener {
    View contentView;
    Unbinder unbinder;
    /**
     * Built with this fragment as its listener, so every server answer to addTarget arrives in
     * doResult or onErr.
     */
    HttpModel httpModel = new HttpModel(this);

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
        // The log-in check comes before the id check, so while logged out both entries open the
        // login screen.
        if (!Constants.isLoging()) {
            startActivity(new Intent(getContext(), PassloadingActivity.class));
        } else if (v.getId() == R.id.target_calendar) {
            startActivity(new Intent(getContext(), CalendarActivity.class));
        } else {
            final EditText km = new EditText(getContext());
            // Accepts digits with an optional decimal point, such as 12.5; the text is still sent
            // as typed, without parsing.
            km.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            km.setHint("每周目标(km)");
            new AlertDialog.Builder(getContext()).setTitle("设置每周目标").setView(km)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only an empty field is refused; the dialog closes either way, so the
                            // user must tap the entry again to retry.
                            if (km.getText().toString().equals("")) showToast("请输入目标");
                            else {
                                showProgressDialog("请稍后");
                                httpModel.addTarget(km.getText().toString(), 10001);
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(result);
            // Any answer whose code is not the string "1" shows the server's msg; a body that
            // isn't JSON or lacks these keys falls to the catch below.
            showToast(jsonObject.getString("code").equals("1") ? "设置成功" : jsonObject.getString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        dismissProgressDialog();
        showToast("网络不给力啊");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
