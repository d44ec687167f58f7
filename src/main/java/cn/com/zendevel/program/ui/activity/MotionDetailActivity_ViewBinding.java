/*
 * Binds a MotionDetailActivity to its layout. The constructor fills the title, the map view and
 * five run labels from the given root, and makes the map_share view call the activity's onClick.
 * unbind clears those fields and the listener, and can run only once per binding.
 */
package cn.com.zendevel.program.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

import com.baidu.mapapi.map.MapView;

public class MotionDetailActivity_ViewBinding implements Unbinder {
  private MotionDetailActivity target;

  /**
   * Remembered so unbind can remove the share listener.
   */
  private View view2131296510;

  @UiThread
  public MotionDetailActivity_ViewBinding(MotionDetailActivity target) {
    // Searches from the window's decor view, which covers the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotionDetailActivity_ViewBinding(final MotionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    // Fails at bind time if the layout lacks mapview or it has another type; init later calls
    // getMap on this field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.mapdistance = Utils.findRequiredViewAsType(source, R.id.map_distance, "field 'mapdistance'", TextView.class);
    target.distances = Utils.findRequiredViewAsType(source, R.id.run_distance, "field 'distances'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.run_time, "field 'times'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.run_speed, "field 'speed'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.run_average, "field 'average'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_share, "method 'onClick'");
    view2131296510 = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-enables itself on the
    // main thread.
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
    MotionDetailActivity target = this.target;
    // A second unbind throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mapView = null;
    target.mapdistance = null;
    target.distances = null;
    target.times = null;
    target.speed = null;
    target.average = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
