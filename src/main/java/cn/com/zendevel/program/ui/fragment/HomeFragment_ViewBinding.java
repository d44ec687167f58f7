/*
 * Looks up HomeFragment's ViewPager and SlidingTabLayout by id when ButterKnife binds its view,
 * and nulls both fields on unbind, which HomeFragment calls from onDestroyView.
 */
package cn.com.zendevel.program.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * @Unbinder触发器  相当于findviewbyid
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from the fragment layout.
    target.viewPagers = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPagers'", ViewPager.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagers = null;
    target.slidingTab = null;
  }
}
