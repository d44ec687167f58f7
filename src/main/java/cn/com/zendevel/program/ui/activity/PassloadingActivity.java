/*
 * Reads a phone number and either a password or an SMS code, sends one of three requests through
 * HttpModel and handles every reply in doResult, which tells them apart by request code: 10001 is
 * the password log-in, 10002 the SMS code and 10003 the SMS log-in. The phone field is checked
 * once for all three actions, after the register and forgot-password links are handled, since
 * those two need no number. All replies share the same success test on their "code" field.
 */
package cn.com.zendevel.program.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.widget.CountDownTextView;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.bean.User;
import cn.com.zendevel.program.util.Constants;
import cn.com.zendevel.program.util.http.HttpModel;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Log-in by phone and password, or by phone and SMS code. On success the user is kept in
 * Constants, saved, "loading" and "updatepublish" are posted and the screen closes.
 */
public class PassloadingActivity extends BaseActivity implements RequestCallbackListener {
    EditText phone;
    EditText pass;
    EditText code;
    CountDownTextView codebtn;
    /**
     * Created with this activity as listener, so every reply comes back to doResult or onErr.
     */
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passloading);
        hideStatueBar(0);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("登录");
        phone = (EditText) findViewById(R.id.loading_phone);
        pass = (EditText) findViewById(R.id.loading_pass);
        code = (EditText) findViewById(R.id.loading_code);
        codebtn = (CountDownTextView) findViewById(R.id.loading_btn);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClicks(view);
            }
        };
        // One listener serves all five buttons, and onClicks tells them apart by view id.
        for (int id : new int[]{R.id.loading_load, R.id.loading_smsload, R.id.loading_btn, R.id.loading_register, R.id.loading_forget}) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    protected void loadData() {

    }

    private void onClicks(View view) {
        String mobile = phone.getText().toString();
        switch (view.getId()) {
            case R.id.loading_register:
                startActivity(new Intent(this, RegisterActivity.class));
                return;
            case R.id.loading_forget:
                startActivity(new Intent(this, ForgetPassActivity.class));
                return;
        }
        // An empty number stops all three network actions here; tapping the code button with an
        // empty field shows a toast, and neither the countdown nor the request starts.
        if (mobile.equals("")) {
            showToast("请输入手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.loading_btn:
                // The 60-second countdown starts as soon as the request is sent, not when the
                // reply comes.
                codebtn.start(60);
                httpModel.getSMS(mobile, 10002);
                break;
            case R.id.loading_load:
                if (pass.getText().toString().equals("")) showToast("请输入密码");
                else {
                    // The dialog is closed in doResult or onErr, whichever comes back.
                    showProgressDialog("请稍后");
                    httpModel.passLoading(mobile, pass.getText().toString(), 10001);
                }
                break;
            case R.id.loading_smsload:
                if (code.getText().toString().equals("")) showToast("请输入验证码");
                else {
                    showProgressDialog("请稍后");
                    // SMS log-in sends the phone and code through HttpModel.register, and its
                    // reply is handled like the password log-in.
                    httpModel.register(mobile, code.getText().toString(), 10003);
                }
                break;
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            // Closed first, so every path below, including a reply that fails to parse, leaves no
            // dialog open.
            dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                // Only the SMS request has its own branch; any other request code with code "1" is
                // taken as a log-in, whose "data" holds the user.
                if (requestCode == 10002) {
                    showToast("验证码已发送");
                } else {
                    Constants.user = JSON.parseObject(jsonObject.getString("data"), User.class);
                    // The user is set and handed to setUser before the events are posted.
                    Constants.setUser(this, Constants.user);
                    EventBus.getDefault().post("loading");
                    EventBus.getDefault().post("updatepublish");
                    showToast("登录成功");
                    finish();
                }
            } else showToast(jsonObject.getString("msg"));
        } catch (Exception e) {
            // Reached when the reply is not JSON, lacks "code" or "msg", or its "data" fails to
            // parse as a User.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        // onErr carries no request code, so the same toast covers all three requests.
        dismissProgressDialog();
        showToast("网络不给力啊");
    }
}
