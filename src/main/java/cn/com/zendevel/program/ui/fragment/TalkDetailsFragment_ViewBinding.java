/*
 * Binds TalkDetailsFragment's list view, refresh layout and toprela panel from its layout, and
 * sends toprela clicks to the fragment's onClick. unbind() clears those three fields and the
 * listener, and throws if called a second time.
 */
package cn.com.zendevel.program.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TalkDetailsFragment_ViewBinding implements Unbinder {
  private TalkDetailsFragment target;

  private View view2131296729;

  @UiThread
  public TalkDetailsFragment_ViewBinding(final TalkDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // toprela is found once and used both as the field and as the click source, so both refer to
    // the same view instance.
    view = Utils.findRequiredView(source, R.id.toprela, "field 'toprela' and method 'onClick'");
    target.toprela = Utils.castView(view, R.id.toprela, "field 'toprela'", RelativeLayout.class);
    view2131296729 = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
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
    TalkDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind into the exception above.
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.toprela = null;

    view2131296729.setOnClickListener(null);
    view2131296729 = null;
  }
}
