package cn.com.zendevel.program.base;

import android.app.ProgressDialog;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of every screen: subclasses build their views in loadView and ask for data in loadData.
 */
public abstract class BaseActivity extends FragmentActivity {
    private ProgressDialog progressDialog;

    protected abstract void loadView();

    protected abstract void loadData();

    /**
     * Lets the content reach under a translucent status bar; the top view then makes room for the
     * bar with getStatusBarHeight. The argument is kept for callers and not read.
     */
    public void hideStatueBar(int color) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Pads the top of view by the status bar's height.
     */
    public void getStatusBarHeight(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(this),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    static int statusBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** A picked picture (content or file URI) copied to a file of this app's, for an upload. */
    protected File copyToCache(Uri uri) throws IOException {
        File file = new File(getCacheDir(), "pick_" + System.nanoTime() + ".img");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return file;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
