package cn.com.zendevel.program.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * Base of every tab page: subclasses build their views in loadView and ask for data in loadData.
 * Answers that arrive after the page has left its activity show nothing.
 */
public abstract class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    protected abstract void loadView();

    protected abstract void loadData();

    /**
     * Pads the top of view by the status bar's height.
     */
    public void getStatusBarHeight(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BaseActivity.statusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public void showProgressDialog(String message) {
        if (getContext() == null) return;
        if (progressDialog == null) progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void showToast(String message) {
        if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
