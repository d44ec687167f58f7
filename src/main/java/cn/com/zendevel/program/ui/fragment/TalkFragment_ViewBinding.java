/*
 * Binds TalkFragment's ViewPager and SlidingTabLayout, and sends clicks on talk_post to its
 * onClick, which opens PostActivity. unbind() nulls both fields and removes that listener, and
 * throws if called twice.
 */
package cn.com.zendevel.program.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

import com.flyco.tablayout.SlidingTabLayout;

public class TalkFragment_ViewBinding implements Unbinder {
  private TalkFragment target;

  private View view2131296704;

  @UiThread
  public TalkFragment_ViewBinding(final TalkFragment target, View source) {
    this.target = target;

    View view;
    target.viewPagers = Utils.findRequiredViewAsType(source, R.id.talk_viewPager, "field 'viewPagers'", ViewPager.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.talk_slidingTabLayout, "field 'slidingTab'", SlidingTabLayout.class);
    // talk_post gets no field, so the view is kept only in view2131296704, where unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.talk_post, "method 'onClick'");
    view2131296704 = view;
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
    TalkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind throw above rather than touch
    // the fields again.
    this.target = null;

    target.viewPagers = null;
    target.slidingTab = null;

    view2131296704.setOnClickListener(null);
    view2131296704 = null;
  }
}
