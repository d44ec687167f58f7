/*
 * Shows a splash layout and closes itself 2000 ms later through a Handler created on the main
 * thread, so the screen beneath shows again.
 */
package cn.com.zendevel.program.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;

/**
 * Splash shown over MainActivity at start; it closes itself after a moment.
 */
public class LunchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch);
        hideStatueBar(0);
        loadView();
    }

    @Override
    protected void loadView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    /**
     * The splash needs no data, so this stays empty and is never called.
     */
    @Override
    protected void loadData() {

    }
}
