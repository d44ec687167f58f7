/*
 * Shows a static about page whose text is the app name followed by the installed version name. The
 * version is read from the package manager when the screen is built, and the screen makes no
 * network calls.
 */
package cn.com.zendevel.program.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;

/**
 * About: the app's name and version.
 */
public class AboutMeActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        hideStatueBar(0);
        loadView();
    }

    @Override
    protected void loadView() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        ((TextView) findViewById(R.id.tv_title_name)).setText("关于我们");
        String version;
        // If the package lookup throws, the version falls back to "" and the text ends in a bare "
        // v".
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        ((TextView) findViewById(R.id.about_text)).setText(getString(R.string.app_name) + " v" + version);
    }

    @Override
    protected void loadData() {

    }
}
