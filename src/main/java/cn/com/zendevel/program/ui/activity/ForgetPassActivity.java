/*
 * Runs a phone form checked by an SMS code. One button asks for the code (10001); the main button
 * checks the three fields and sends them through send (10002). A subclass overrides titleText,
 * send and doneText to reuse the same form and flow for another action. ButterKnife binds the
 * fields and the @OnClick handler, so bind must run after setContentView and before loadView
 * touches the views.
 */
package cn.com.zendevel.program.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.widget.CountDownTextView;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.util.http.HttpModel;

import org.json.JSONObject;

/**
 * Sets a new password for a phone, checked by an SMS code. RegisterActivity uses the same form.
 */
public class ForgetPassActivity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.loading_phone)
    EditText phone;
    @BindView(R.id.loading_code)
    EditText code;
    @BindView(R.id.loading_pass)
    EditText pass;
    @BindView(R.id.loading_eyes)
    CheckBox eyes;
    @BindView(R.id.loading_btn)
    CountDownTextView codebtn;
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        hideStatueBar(0);
        ButterKnife.bind(this);
        loadView();
    }

    /**
     * The title can be overridden; by default it names the reset-password screen.
     */
    protected String titleText() {
        return "忘记密码";
    }

    /** Sends the form; the answer comes back as 10002. */
    protected void send(String mobile, String password, String smsCode) {
        httpModel.forgetPass(mobile, password, smsCode, 10002);
    }

    /**
     * Text of the toast shown after a successful send, just before the screen closes.
     */
    protected String doneText() {
        return "密码已重置";
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText(titleText());
        eyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // When checked, the password shows as plain text; when unchecked, it is masked
                // again.
                pass.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
            }
        });
        codebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phone.getText().toString().equals("")) showToast("请输入手机号");
                else {
                    // The countdown starts before the request is sent, so it runs even if the
                    // request later fails.
                    codebtn.start(60);
                    httpModel.getSMS(phone.getText().toString(), 10001);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.loading_load)
    public void onClick(View view) {
        // Checks phone, then code, then password, and reports only the first one that is empty.
        if (phone.getText().toString().equals("")) showToast("请输入手机号");
        else if (code.getText().toString().equals("")) showToast("请输入验证码");
        else if (pass.getText().toString().equals("")) showToast("请输入密码");
        else {
            showProgressDialog("请稍后");
            send(phone.getText().toString(), pass.getText().toString(), code.getText().toString());
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            // Runs before parsing so the dialog closes even on a malformed reply.
            dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(result);
            // A code other than "1" shows the server's message for either request; only a
            // successful form send closes the screen.
            if (!jsonObject.getString("code").equals("1")) showToast(jsonObject.getString("msg"));
            else if (requestCode == 10001) showToast("验证码已发送");
            else {
                showToast(doneText());
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        // A network error in either request also ends the progress dialog and keeps the form as
        // typed.
        dismissProgressDialog();
        showToast("网络不给力啊");
    }
}
