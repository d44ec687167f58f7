/*
 * Connects ReportActvity's fields and click handling to its layout. The constructor finds the
 * title and content TextViews and the submit view inside a source view. It then stores them in the
 * activity and sends submit clicks to onClick. unbind undoes all of this once.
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

public class ReportActvity_ViewBinding implements Unbinder {
    private ReportActvity target;

    private View view2131296606;

    @UiThread
    public ReportActvity_ViewBinding(ReportActvity target) {
        // With no source given, the activity window's decor view is used as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActvity_ViewBinding(final ReportActvity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.question_submit, "method 'onClick'");
        view2131296606 = view;
        // DebouncingOnClickListener drops a second click that comes in quick succession, so one
        // tap sends one report.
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
        ReportActvity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.content = null;

        // Removing the listener stops the submit view from holding on to the activity.
        view2131296606.setOnClickListener(null);
        view2131296606 = null;
    }
}
