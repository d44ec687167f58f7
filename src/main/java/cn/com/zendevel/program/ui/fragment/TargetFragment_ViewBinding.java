/*
 * Connects two views of a TargetFragment layout, target_plan and target_calendar, to the
 * fragment's onClick without storing either in the fragment. unbind() only detaches those two
 * listeners and throws on a second call.
 */
package cn.com.zendevel.program.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

public class TargetFragment_ViewBinding implements Unbinder {
  private TargetFragment target;

  private View view2131296708;

  private View view2131296707;

  @UiThread
  public TargetFragment_ViewBinding(final TargetFragment target, View source) {
    this.target = target;

    View view;
    // If either id is missing from source, this constructor throws an IllegalStateException naming
    // the onClick binding.
    view = Utils.findRequiredView(source, R.id.target_plan, "method 'onClick'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.target_calendar, "method 'onClick'");
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No fragment fields are bound, so unbind has nothing to null besides target and the two kept
    // views.
    this.target = null;


    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
  }
}
