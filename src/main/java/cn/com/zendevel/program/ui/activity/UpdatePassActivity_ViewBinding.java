/*
 * Connects an UpdatePassActivity to its layout. The constructor finds five views by id and stores
 * them in the activity's fields. It also sends clicks on one more view to the activity's onClick.
 * unbind undoes all of this by nulling the fields and removing the listener. A second call to
 * unbind throws.
 */
package cn.com.zendevel.program.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.imageselect.widget.CountDownTextView;
import cn.com.zendevel.program.R;

public class UpdatePassActivity_ViewBinding implements Unbinder {
  private UpdatePassActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View loadView;

  @UiThread
  public UpdatePassActivity_ViewBinding(UpdatePassActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePassActivity_ViewBinding(final UpdatePassActivity target, View source) {
    this.target = target;

    target.oldpass = Utils.findRequiredViewAsType(source, R.id.loading_oldpass, "field 'oldpass'", EditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.loading_pass, "field 'pass'", EditText.class);
    target.newpass = Utils.findRequiredViewAsType(source, R.id.loading_newpass, "field 'newpass'", EditText.class);
    target.codebtn = Utils.findRequiredViewAsType(source, R.id.loading_btn, "field 'codebtn'", CountDownTextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.loading_code, "field 'code'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.loading_load, "method 'onClick'");
    loadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.oldpass = null;
    target.pass = null;
    target.newpass = null;
    target.codebtn = null;
    target.code = null;

    loadView.setOnClickListener(null);
    loadView = null;
  }
}
