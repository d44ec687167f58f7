package cn.com.zendevel.program.ui.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zendevel.program.R;
import cn.com.zendevel.program.base.BaseActivity;

public class WebDetailsActivity extends BaseActivity {
    @BindView(R.id.newsweb)
    WebView webView;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @Override
    protected void loadView() {

    }

    @Override
    protected void loadData() {

    }
}
