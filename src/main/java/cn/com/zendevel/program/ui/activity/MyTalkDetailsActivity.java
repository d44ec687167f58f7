package cn.com.zendevel.program.ui.activity;

import cn.com.zendevel.program.base.BaseActivity;

public class MyTalkDetailsActivity extends BaseActivity {
    @Override
    protected void loadView() {

    }

    @Override
    protected void loadData() {

    }
}
