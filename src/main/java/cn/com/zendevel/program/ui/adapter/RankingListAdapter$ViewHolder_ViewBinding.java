/*
 * Connects the avatar image and the name, rank and distance texts of a
 * RankingListAdapter.ViewHolder to the views of one ranking row, and releases them in unbind. A
 * required view that is absent from the layout makes the constructor throw.
 */
package cn.com.zendevel.program.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

/**
 * @Unbinder触发器  相当于findviewbyid
 */
public class RankingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankingListAdapter.ViewHolder target;

  @UiThread
  public RankingListAdapter$ViewHolder_ViewBinding(RankingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.item_ranking_head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_ranking_name, "field 'name'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.item_ranking_rank, "field 'rank'", TextView.class);
    target.km = Utils.findRequiredViewAsType(source, R.id.item_ranking_km, "field 'km'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListAdapter.ViewHolder target = this.target;
    // Because target is set to null right after this check, each binding can be unbound once, and
    // a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.rank = null;
    target.km = null;
  }
}
