/*
 * Looks up each view that ArticleAdapter.ViewHolder needs inside a row view by resource id, stores
 * it in the holder's fields, and later clears those fields again. The constructor does all lookups
 * at once through ButterKnife's Utils.findRequiredViewAsType, which fails when an id is absent or
 * the view has another class. Any layout used for these rows must therefore keep every id listed
 * here with a matching view type. unbind may succeed only once, because it sets target to null
 * before clearing the fields.
 */
package cn.com.zendevel.program.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.imageselect.widget.RoundImageView;
import cn.com.imageselect.widget.ThisGridView;
import cn.com.zendevel.program.R;

/**
 * Implements ButterKnife's Unbinder so the holder's view references can be released through that
 * interface.
 */
public class ArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  private ArticleAdapter.ViewHolder target;

  @UiThread
  public ArticleAdapter$ViewHolder_ViewBinding(ArticleAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is missing or the view
    // has the wrong type. For example, a row layout without item_circle_head fails here instead of
    // leaving head null.
    target.head = Utils.findRequiredViewAsType(source, R.id.item_circle_head, "field 'head'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_circle_name, "field 'name'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.item_circle_grid, "field 'gridView'", ThisGridView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_circle_content, "field 'content'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.item_circle_people, "field 'comment'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_circle_image, "field 'image'", ImageView.class);
    target.image_card = Utils.findRequiredViewAsType(source, R.id.item_circle_image_card, "field 'image_card'", CardView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_circle_time, "field 'time'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.item_look, "field 'like'", TextView.class);
    target.lookimg = Utils.findRequiredViewAsType(source, R.id.item_look_image, "field 'lookimg'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_circle_address, "field 'address'", TextView.class);
    target.runLinear = Utils.findRequiredViewAsType(source, R.id.item_run_linear, "field 'runLinear'", LinearLayout.class);
    target.runImg = Utils.findRequiredViewAsType(source, R.id.item_run_img, "field 'runImg'", ImageView.class);
    target.runTitle = Utils.findRequiredViewAsType(source, R.id.item_run_title, "field 'runTitle'", TextView.class);
    target.runTime = Utils.findRequiredViewAsType(source, R.id.item_run_time, "field 'runTime'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.item_circle_follow, "field 'follow'", Button.class);
    target.likeLinear = Utils.findRequiredViewAsType(source, R.id.item_look_liear, "field 'likeLinear'", LinearLayout.class);
    target.peoplereal = Utils.findRequiredViewAsType(source, R.id.item_circle_peoplereal, "field 'peoplereal'", RelativeLayout.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.item_circle_report, "field 'report'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.ViewHolder target = this.target;
    // Checked before anything else, so a second unbind fails loudly instead of silently nulling
    // the fields of a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the holder no longer keeps the row's views reachable.
    target.head = null;
    target.name = null;
    target.gridView = null;
    target.content = null;
    target.comment = null;
    target.image = null;
    target.image_card = null;
    target.time = null;
    target.like = null;
    target.lookimg = null;
    target.address = null;
    target.runLinear = null;
    target.runImg = null;
    target.runTitle = null;
    target.runTime = null;
    target.follow = null;
    target.likeLinear = null;
    target.peoplereal = null;
    target.report = null;
  }
}
