/*
 * Connects TalkDetailsActivity's fields and click handling to its layout. The constructor looks up
 * 21 views in a source view and writes each into the matching activity field. The follow, report,
 * submit and like-area views are also kept in fields here so their listeners can be removed later.
 * All four listeners call the activity's single onClick, which switches on the view id. unbind
 * clears the fields and detaches the listeners, and it may run only once.
 */
package cn.com.zendevel.program.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.imageselect.widget.ListViewForScrollView;
import cn.com.imageselect.widget.RoundImageView;
import cn.com.imageselect.widget.ThisGridView;
import cn.com.zendevel.program.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TalkDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private TalkDetailsActivity target;

    /**
     * The four click views are held only so unbind can remove their listeners.
     */
    private View view2131296434;

    private View view2131296442;

    private View view2131296690;

    private View view2131296450;

    @UiThread
    public TalkDetailsActivity_ViewBinding(TalkDetailsActivity target) {
        // With no source given, the activity window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TalkDetailsActivity_ViewBinding(final TalkDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, naming the field
        // from the quoted text.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.item_circle_head, "field 'head'", RoundImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_circle_name, "field 'name'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.item_circle_grid, "field 'gridView'", ThisGridView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.item_circle_content, "field 'content'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.item_circle_people, "field 'comment'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.item_circle_image, "field 'image'", ImageView.class);
        target.image_card = Utils.findRequiredViewAsType(source, R.id.item_circle_image_card, "field 'image_card'", CardView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_circle_time, "field 'time'", TextView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.item_look, "field 'like'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.item_circle_address, "field 'address'", TextView.class);
        target.runLinear = Utils.findRequiredViewAsType(source, R.id.item_run_linear, "field 'runLinear'", LinearLayout.class);
        target.runImg = Utils.findRequiredViewAsType(source, R.id.item_run_img, "field 'runImg'", ImageView.class);
        target.runTitle = Utils.findRequiredViewAsType(source, R.id.item_run_title, "field 'runTitle'", TextView.class);
        target.runTime = Utils.findRequiredViewAsType(source, R.id.item_run_time, "field 'runTime'", TextView.class);
        // follow is both a field and a click source: the view is found once, cast to Button for
        // the field, and given the listener.
        view = Utils.findRequiredView(source, R.id.item_circle_follow, "field 'follow' and method 'onClick'");
        target.follow = Utils.castView(view, R.id.item_circle_follow, "field 'follow'", Button.class);
        view2131296434 = view;
        // The debouncing listener drops a click that follows another in quick succession, then
        // hands the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListViewForScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
        target.lookimg = Utils.findRequiredViewAsType(source, R.id.item_look_image, "field 'lookimg'", ImageView.class);
        // report, like follow, is both stored as a field and wired for clicks.
        view = Utils.findRequiredView(source, R.id.item_circle_report, "field 'report' and method 'onClick'");
        target.report = Utils.castView(view, R.id.item_circle_report, "field 'report'", TextView.class);
        view2131296442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // submit and item_look_liear have no activity field; they exist here only as click
        // sources.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        view2131296690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_look_liear, "method 'onClick'");
        view2131296450 = view;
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
        TalkDetailsActivity target = this.target;
        // A second unbind fails here, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 21 bound fields are nulled, so the activity no longer holds its views after
        // unbinding.
        target.title = null;
        target.head = null;
        target.name = null;
        target.gridView = null;
        target.content = null;
        target.comment = null;
        target.image = null;
        target.image_card = null;
        target.time = null;
        target.like = null;
        target.address = null;
        target.runLinear = null;
        target.runImg = null;
        target.runTitle = null;
        target.runTime = null;
        target.follow = null;
        target.listView = null;
        target.refreshLayout = null;
        target.editText = null;
        target.lookimg = null;
        target.report = null;

        // Each listener is removed before its reference is dropped, so none of the views keeps
        // pointing at the activity.
        view2131296434.setOnClickListener(null);
        view2131296434 = null;
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131296690.setOnClickListener(null);
        view2131296690 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
    }
}
