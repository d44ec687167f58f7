/*
 * Wires the four view fields of a HomeDetailsAdapter.VeiwHolder to the matching views inside one
 * inflated list item, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor runs the constructor here, and each lookup throws if its id is absent from the item
 * layout.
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
public class HomeDetailsAdapter$VeiwHolder_ViewBinding implements Unbinder {
  private HomeDetailsAdapter.VeiwHolder target;

  @UiThread
  public HomeDetailsAdapter$VeiwHolder_ViewBinding(HomeDetailsAdapter.VeiwHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_homedetails_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_homedetails_time, "field 'time'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.item_homedetails_look, "field 'look'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_homedetails_img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailsAdapter.VeiwHolder target = this.target;
    // Dropping target before nulling the fields makes a second unbind throw here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.look = null;
    target.imageView = null;
  }
}
