/*
 * Lets the user file a report on a post. The report button's view id is the only click this screen
 * handles. Before it sends the request it shows a progress dialog. As a RequestCallbackListener,
 * the screen gets the reply in doResult or the failure in onErr, and both close that dialog first.
 */
package cn.com.zendevel.program.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.util.http.HttpModel;

import org.json.JSONObject;

/**
 * Report screen. It sends the text typed in content with the reported post's "id" and shows the
 * server's answer as a toast.
 */
public class ReportActvity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.question_content)
    TextView content;

    /**
     * Built in a field initializer with this activity as the callback target, so replies arrive in
     * doResult and onErr below.
     */
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_report);
        // Binding must come before init, because init writes to title.
        ButterKnife.bind(this);
        hideStatueBar(0);
        init();
    }

    @Override
    protected void loadView() {

    }

    @Override
    protected void loadData() {

    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("举报");
    }
    @OnClick(R.id.question_submit)
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.question_submit:
                // Only a fully empty field is refused; text made only of spaces is sent.
                if(content.getText().toString().equals(""))showToast("请输入举报原因");
                else{
                    showProgressDialog("请稍后");
                    // getStringExtra returns null when the launching Intent has no "id" extra, and
                    // that null is passed on as is.
                    httpModel.record(content.getText().toString(),getIntent().getStringExtra("id"),10001);
                }
                break;
        }
    }
    @Override
    public void doResult(String result, int requestCode) {
        try {
            dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(result);
            // A "code" of "1" clears the field. Otherwise "msg" is shown, or "result" when "msg"
            // is absent or JSON null.
            if (jsonObject.getString("code").equals("1")) {
                showToast("举报成功");
                content.setText("");
            } else if (jsonObject.isNull("msg"))
                showToast(jsonObject.getString("result"));
            else showToast(jsonObject.getString("msg"));

        } catch (Exception e) {
            // A missing "code", a non-JSON reply or a null result all end here with the generic
            // toast.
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
