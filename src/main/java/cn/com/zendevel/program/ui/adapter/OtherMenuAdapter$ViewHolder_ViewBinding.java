/*
 * Binds the title text, icon image and right-hand layout of an OtherMenuAdapter.ViewHolder to the
 * views of one menu item by id, and nulls them on unbind. Each lookup throws if its id is missing
 * from the layout.
 */
package cn.com.zendevel.program.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

/**
 * @Unbinder触发器  相当于findviewbyid
 */
public class OtherMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OtherMenuAdapter.ViewHolder target;

  @UiThread
  public OtherMenuAdapter$ViewHolder_ViewBinding(OtherMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.other_item_text, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.other_item_img, "field 'img'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.other_item_right, "field 'right'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherMenuAdapter.ViewHolder target = this.target;
    // target is cleared first, so a repeated unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.right = null;
  }
}
