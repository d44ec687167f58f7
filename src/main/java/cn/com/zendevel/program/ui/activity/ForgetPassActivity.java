package cn.com.zendevel.program.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.imageselect.widget.CountDownTextView;
import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;

public class ForgetPassActivity extends BaseActivity {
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
