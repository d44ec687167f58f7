/*
 * Sends the typed feedback through HttpModel.record with the kind "feedback" and request code
 * 10001. A progress dialog shows until the answer or a network error arrives. Success clears the
 * box; a failure keeps the text so it can be sent again.
 */
package cn.com.zendevel.program.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.util.http.HttpModel;

import org.json.JSONObject;

/**
 * Help and feedback: sends the typed text with record, in the report screen's layout.
 */
public class FeedBackActvity extends BaseActivity implements RequestCallbackListener {
    EditText content;
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_report);
        hideStatueBar(0);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("帮助与反馈");
        content = (EditText) findViewById(R.id.question_content);
        content.setHint("请输入您的问题或建议");
        findViewById(R.id.question_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty box is refused; text made of spaces alone is still sent.
                if (content.getText().toString().equals("")) showToast("请输入反馈内容");
                else {
                    showProgressDialog("请稍后");
                    httpModel.record(content.getText().toString(), "feedback", 10001);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            // Dismissed before parsing so the dialog closes even if the reply is not valid JSON.
            dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("1")) {
                showToast("反馈成功");
                // With the box cleared, a second tap is refused by the empty check instead of
                // resending the same text.
                content.setText("");
            } else showToast(jsonObject.getString("msg"));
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
