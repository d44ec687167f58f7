/*
 * Binds the his_distance and his_time text views of a history row into HistoryAdapter.ViewHolder,
 * failing when either id is missing or not a TextView. Both are released in unbind, which throws
 * on a second call.
 */
package cn.com.zendevel.program.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.distance = Utils.findRequiredViewAsType(source, R.id.his_distance, "field 'distance'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.his_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.distance = null;
    target.time = null;
  }
}
