/*
 * Sends a post in one or two requests under a single progress dialog. If pictures were picked,
 * they go up first with imgFile (10001), and the reply's "data" is passed on as the picture list
 * of setComment (10002). Without pictures, setComment is called at once with null. Picked images
 * come back through onActivityResult and are kept in files. The extra "id" is passed to setComment
 * as it is, and when present the run's distance and time are shown above the form.
 */
package cn.com.zendevel.program.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;
import cn.com.zendevel.program.util.Constants;
import cn.com.zendevel.program.util.http.HttpModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Writes a post: text, pictures (uploaded first), the shared run (extras id, time, km) and an
 * address. On success "updatepublish" is posted and the screen closes.
 */
public class PostActivity extends BaseActivity implements RequestCallbackListener {
    /**
     * Request code for the picker, checked in onActivityResult.
     */
    private static final int PICK_IMAGES = 1;
    EditText content;
    EditText address;
    TextView pick;
    /**
     * Grows with each pick and is never cleared here, so a second pick adds to the first.
     */
    List<File> files = new ArrayList<>();
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        hideStatueBar(0);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("发布动态");
        content = (EditText) findViewById(R.id.post_content);
        address = (EditText) findViewById(R.id.post_address);
        pick = (TextView) findViewById(R.id.post_pick);
        // Only a post opened with a run id shows the run line; km and time are shown as given in
        // the extras.
        if (getIntent().getStringExtra("id") != null) {
            TextView run = (TextView) findViewById(R.id.post_run);
            run.setVisibility(View.VISIBLE);
            run.setText("跑了" + getIntent().getStringExtra("km") + "km 用时" + getIntent().getStringExtra("time"));
        }
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EXTRA_ALLOW_MULTIPLE lets the picker return several images in ClipData;
                // onActivityResult also handles a single one in getData.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK_IMAGES);
            }
        });
        findViewById(R.id.post_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not logged in, this opens the log-in screen and sends nothing.
                if (!Constants.isLoging()) startActivity(new Intent(PostActivity.this, PassloadingActivity.class));
                else if (content.getText().toString().equals("")) showToast("请输入内容");
                else {
                    showProgressDialog("请稍后");
                    // The dialog stays open through both requests and is closed only by the final
                    // reply, a failure, or onErr.
                    if (files.isEmpty()) send(null);
                    else httpModel.imgFile(files, 10001);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void send(String imgList) {
        // Reads the text and address at send time; imgList is null when no pictures were picked.
        httpModel.setComment(content.getText().toString(), getIntent().getStringExtra("id"),
                address.getText().toString(), imgList, 10002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and an empty result.
        if (requestCode != PICK_IMAGES || resultCode != RESULT_OK || data == null) return;
        try {
            // ClipData is set for several images and getData for one; each uri becomes a File
            // through copyToCache.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    files.add(copyToCache(data.getClipData().getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                files.add(copyToCache(data.getData()));
            }
        } catch (Exception e) {
            // Files read before the failure stay in the list, and the count below still includes
            // them.
            showToast("读取图片失败");
        }
        pick.setText("已选" + files.size() + "张图片");
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.getString("code").equals("1")) {
                dismissProgressDialog();
                showToast(jsonObject.getString("msg"));
            } else if (requestCode == 10001) {
                // The upload is done: its "data" goes on as the picture list, and the dialog stays
                // up for the post request.
                send(jsonObject.getString("data"));
            } else {
                dismissProgressDialog();
                // The same "updatepublish" event that a successful log-in posts on the EventBus.
                EventBus.getDefault().post("updatepublish");
                showToast("发布成功");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String msg) {
        dismissProgressDialog();
        showToast("网络不给力啊");
    }
}
