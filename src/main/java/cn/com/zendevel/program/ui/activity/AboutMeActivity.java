package cn.com.zendevel.program.ui.activity;

import cn.com.zendevel.program.base.BaseActivity;

public class AboutMeActivity extends BaseActivity {
    @Override
    protected void loadView() {

    }

    @Override
    protected void loadData() {

    }
}
