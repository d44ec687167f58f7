package cn.com.zendevel.program.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.imageselect.widget.CountDownTextView;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;

public class UpdatePassActivity extends BaseActivity {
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

    @Override
    protected void loadView() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.loading_load)
    public void onClick(View view) {

    }
}
