/*
 * Shows a simple titled screen using the shared BaseActivity helpers: onCreate sets the layout and
 * status bar, binds the views, then fills in the title.
 */
package cn.com.zendevel.program.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView title;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        hideStatueBar(0);
        // Binding must come before loadView, since title stays null until ButterKnife fills it.
        ButterKnife.bind(this);
        loadView();

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("消息");
    }
}
