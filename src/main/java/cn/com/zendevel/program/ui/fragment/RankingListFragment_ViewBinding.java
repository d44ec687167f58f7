/*
 * Connects RankingListFragment to its inflated layout by looking up ten views by id into the
 * fragment's fields, and unbind sets them back to null. No click listeners are attached here,
 * because the fragment wires its own in loadView.
 */
package cn.com.zendevel.program.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankingListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private RankingListFragment target;

  @UiThread
  public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class throws, with the
    // field name in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.listview_scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toprela = Utils.findRequiredViewAsType(source, R.id.toprela, "field 'toprela'", RelativeLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.rank_head, "field 'head'", ImageView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.rank_qq, "field 'qq'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.rank_time, "field 'time'", TextView.class);
    target.km = Utils.findRequiredViewAsType(source, R.id.rank_km, "field 'km'", TextView.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.rank_ranking, "field 'ranking'", TextView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.rank_calendar, "field 'calendar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListFragment target = this.target;
    // Unbinding twice throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the old views can be collected while the fragment object
    // lives on.
    target.listView = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.toprela = null;
    target.head = null;
    target.qq = null;
    target.time = null;
    target.km = null;
    target.ranking = null;
    target.calendar = null;
  }
}
