/*
 * Wires a RunFragment to its inflated layout. The constructor looks up ten views by id, stores
 * them in the fragment's fields, and sends clicks on run_start, run_pase, run_close and
 * tv_title_his to the fragment's single onClick(View). unbind() undoes this once: it nulls those
 * fields and detaches the four listeners, and it throws if called again. Every lookup is required,
 * so source must be the root that holds all these ids.
 */
package cn.com.zendevel.program.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zendevel.program.R;

import com.baidu.mapapi.map.MapView;

public class RunFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private RunFragment target;

  /**
   * These four view fields keep the clickable views so unbind can remove their listeners. They
   * include run_pase, run_close and tv_title_his, which get no field in the fragment.
   */
  private View view2131296635;

  private View view2131296631;

  private View view2131296629;

  private View view2131296761;

  @UiThread
  public RunFragment_ViewBinding(final RunFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent from source or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.mapdistance = Utils.findRequiredViewAsType(source, R.id.map_distance, "field 'mapdistance'", TextView.class);
    target.distances = Utils.findRequiredViewAsType(source, R.id.run_distance, "field 'distances'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.run_time, "field 'times'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.run_speed, "field 'speed'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.run_average, "field 'average'", TextView.class);
    // run_start is both a field and a click source, so it is found once and then cast to Button,
    // and the listener goes on that same instance.
    view = Utils.findRequiredView(source, R.id.run_start, "field 'start' and method 'onClick'");
    target.start = Utils.castView(view, R.id.run_start, "field 'start'", Button.class);
    view2131296635 = view;
    // The debouncing listener drops a rapid repeat click before it reaches onClick. All four
    // listeners call the same method, which has to tell the views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pasereal = Utils.findRequiredViewAsType(source, R.id.run_pase_real, "field 'pasereal'", LinearLayout.class);
    target.speedlinear = Utils.findRequiredViewAsType(source, R.id.run_speed_linear, "field 'speedlinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.run_pase, "method 'onClick'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.run_close, "method 'onClick'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_his, "method 'onClick'");
    view2131296761 = view;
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
    RunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above instead of
    // running twice.
    this.target = null;

    target.title = null;
    target.mapView = null;
    target.mapdistance = null;
    target.distances = null;
    target.times = null;
    target.speed = null;
    target.average = null;
    target.start = null;
    target.pasereal = null;
    target.speedlinear = null;

    // Removing the listeners drops the references to the fragment that they hold through the
    // captured target.
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
  }
}
