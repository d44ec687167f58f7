/*
 * Sends two requests through HttpModel, with results in doResult: 10001 sends an SMS code to
 * Constants.user's mobile, and 10002 sends the user id, old password, new password and code to
 * updatePass. The form is checked in order before anything is sent: both password fields filled,
 * the two new entries equal, then a code entered.
 */
package cn.com.zendevel.program.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.widget.CountDownTextView;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.util.Constants;
import cn.com.zendevel.program.util.http.HttpModel;

import org.json.JSONObject;

/**
 * Changes the logged-in user's password: the old one, the new one twice, and an SMS code sent to
 * the user's phone.
 */
public class UpdatePassActivity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.loading_oldpass)
    EditText oldpass;
    @BindView(R.id.loading_pass)
    EditText pass;
    @BindView(R.id.loading_newpass)
    EditText newpass;
    @BindView(R.id.loading_btn)
    CountDownTextView codebtn;
    @BindView(R.id.loading_code)
    EditText code;
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepass);
        hideStatueBar(0);
        // Must run after setContentView and before loadView, which sets a listener on the bound
        // codebtn.
        ButterKnife.bind(this);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("修改密码");
        codebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 60-second countdown starts when the request is sent; the number is the
                // logged-in user's, since this screen has no phone field.
                codebtn.start(60);
                httpModel.getSMS(Constants.user.getUserMobile(), 10001);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.loading_load)
    public void onClick(View view) {
        // The checks stop at the first failure; an empty old password shows the password toast
        // whatever the other fields hold.
        if (oldpass.getText().toString().equals("") || pass.getText().toString().equals("")) showToast("请输入密码");
        else if (!pass.getText().toString().equals(newpass.getText().toString())) showToast("两次输入的密码不一致");
        else if (code.getText().toString().equals("")) showToast("请输入验证码");
        else {
            showProgressDialog("请稍后");
            // pass is sent as the new password; newpass is used only for the match check above.
            httpModel.updatePass(Constants.user.getId(), oldpass.getText().toString(), pass.getText().toString(),
                    code.getText().toString(), 10002);
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            // Called for both replies, though only the 10002 request opened a dialog.
            dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.getString("code").equals("1")) showToast(jsonObject.getString("msg"));
            else if (requestCode == 10001) showToast("验证码已发送");
            else {
                showToast("修改成功");
                // Only a successful password change closes the screen; the code reply just shows a
                // toast.
                finish();
            }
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
}
