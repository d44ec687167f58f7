/*
 * Edits the saved account held in Constants.user. loadView fills the fields from it and routes
 * four buttons through onClicks: picking an avatar, saving the profile (10002), the real-name
 * check (10003) and opening the password screen. A picked picture is copied into the cache and
 * uploaded (10001). The returned URL only replaces headerUrl, which reaches the account on the
 * next save. Save and check both answer with the whole account, which replaces Constants.user, is
 * written back and is posted to the EventBus.
 */
package cn.com.zendevel.program.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.imageselect.ImageSelectUtil;
import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.bean.User;
import cn.com.zendevel.program.util.Constants;
import cn.com.zendevel.program.util.http.HttpModel;

import com.alibaba.fastjson.JSON;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The logged-in user's profile: name, signature and avatar (picked, then uploaded), the real-name
 * check, and the way to change the password. Saved changes are posted as "loading".
 */
public class MyDetailsActivity extends BaseActivity implements RequestCallbackListener {
    /**
     * Request code for the picture picker, checked in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    ImageView head;
    EditText name;
    EditText signature;
    EditText realname;
    EditText idcard;
    TextView verified;
    /**
     * The avatar URL to send with the next save. It starts as the saved one and changes after each
     * successful upload.
     */
    String headerUrl;
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydetails);
        hideStatueBar(0);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("个人资料");
        head = (ImageView) findViewById(R.id.mydetails_head);
        name = (EditText) findViewById(R.id.mydetails_name);
        signature = (EditText) findViewById(R.id.mydetails_signature);
        realname = (EditText) findViewById(R.id.mydetails_realname);
        idcard = (EditText) findViewById(R.id.mydetails_idcard);
        verified = (TextView) findViewById(R.id.mydetails_verified);
        // Constants.user is never null here, because BaseApplication creates an empty one when
        // nothing is saved.
        headerUrl = Constants.user.getHeaderUrl();
        ImageSelectUtil.showImg(head, headerUrl);
        name.setText(Constants.user.getUserName());
        signature.setText(Constants.user.getSignature());
        showVerified();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClicks(view);
            }
        };
        // One listener serves all four buttons, and onClicks picks the action by view id.
        for (int id : new int[]{R.id.mydetails_head, R.id.mydetails_save, R.id.mydetails_verify, R.id.mydetails_pass}) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    private void showVerified() {
        verified.setText("1".equals(Constants.user.getIsVerified()) ? "已实名认证" : "未实名认证");
    }

    @Override
    protected void loadData() {

    }

    private void onClicks(View view) {
        switch (view.getId()) {
            case R.id.mydetails_head:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.mydetails_save:
                // A nickname is required; an empty signature is sent as is.
                if (name.getText().toString().equals("")) showToast("请输入昵称");
                else {
                    showProgressDialog("请稍后");
                    httpModel.userInformation(name.getText().toString(), signature.getText().toString(), headerUrl, 10002);
                }
                break;
            case R.id.mydetails_verify:
                // Both the name and the ID number must be non-empty; if either is empty, the check
                // is not sent.
                if (realname.getText().toString().equals("") || idcard.getText().toString().equals("")) {
                    showToast("请输入姓名和身份证号");
                } else {
                    showProgressDialog("请稍后");
                    httpModel.realname(Constants.user.getId(), idcard.getText().toString(), realname.getText().toString(), 10003);
                }
                break;
            case R.id.mydetails_pass:
                startActivity(new Intent(this, UpdatePassActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing result Intent.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) return;
        try {
            // The picked URI is first copied to a cache file, because imgFile is given a file path
            // rather than a URI. A read failure shows a toast and sends nothing.
            File file = copyToCache(data.getData());
            showProgressDialog("上传中");
            httpModel.imgFile(file.getPath(), 10001);
        } catch (Exception e) {
            showToast("读取图片失败");
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.getString("code").equals("1")) {
                showToast(jsonObject.getString("msg"));
            } else if (requestCode == 10001) {
                // Only the local headerUrl and the shown picture change; the account itself is not
                // saved until the user taps save.
                headerUrl = jsonObject.getString("data");
                ImageSelectUtil.showImg(head, headerUrl);
            } else {
                // Both 10002 and 10003 reply with the whole account. It replaces the shared user
                // and is saved before the verified label is redrawn from it.
                Constants.user = JSON.parseObject(jsonObject.getString("data"), User.class);
                Constants.setUser(this, Constants.user);
                EventBus.getDefault().post("loading");
                showVerified();
                showToast(requestCode == 10002 ? "保存成功" : "认证成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        // Closes the dialog of whichever request was waiting: upload, save or check.
        dismissProgressDialog();
        showToast("网络不给力啊");
    }
}
