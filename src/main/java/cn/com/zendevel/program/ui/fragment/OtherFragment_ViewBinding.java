/*
 * Connects OtherFragment to its inflated layout. The constructor looks up six views into the
 * fragment's fields and gives five more a click listener that calls the fragment's onClick. unbind
 * undoes both. The clickable views are kept in fields so their listeners can be removed later.
 */
package cn.com.zendevel.program.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

public class OtherFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, so a null here means the bindings are already released.
   */
  private OtherFragment target;

  /**
   * The five clickable views are held only so unbind can detach their listeners.
   */
  private View view2131296569;

  private View view2131296561;

  private View view2131296560;

  private View view2131296559;

  private View view2131296567;

  @UiThread
  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed: a missing id or a view of another class throws, with the
    // quoted field name in the message.
    target.menuList = Utils.findRequiredViewAsType(source, R.id.other_menulist, "field 'menuList'", ListView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.other_head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.other_time, "field 'time'", TextView.class);
    target.totalkm = Utils.findRequiredViewAsType(source, R.id.other_totalkm, "field 'totalkm'", TextView.class);
    target.wekTarget = Utils.findRequiredViewAsType(source, R.id.other_wekTarget, "field 'wekTarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_people, "method 'onClick'");
    view2131296569 = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // opens one screen. Each area forwards the tapped view to the same onClick, which switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_follow, "method 'onClick'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_fans, "method 'onClick'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_article, "method 'onClick'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_message, "method 'onClick'");
    view2131296567 = view;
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
    OtherFragment target = this.target;
    // A second unbind throws rather than working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.menuList = null;
    target.head = null;
    target.name = null;
    target.time = null;
    target.totalkm = null;
    target.wekTarget = null;

    // Each anonymous listener captures the fragment, so removing it drops that hold.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}
