/*
 * Keeps the activity's content view sized to the part of the window that is actually visible, so
 * that it shrinks when a soft keyboard covers the bottom of the screen. A global-layout listener
 * on the first child of android.R.id.content calls possiblyResizeChildOfContent on every layout
 * pass. That method compares computeUsableHeight with the last height it saw and, when the two
 * differ, rewrites the child's FrameLayout height and requests a new layout. After assistActivity
 * returns, the instance stays reachable only through that anonymous listener.
 */
package cn.com.zendevel.program.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always resizes the
     * child.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private Activity activity;

    public static void assistActivity (Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        //参数 android.R.id.content:可以查看系统源码，即表示一个activity中的根view的id
        //获取activity中根view的id的的主要原因是用来获取界面显示的高度
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        this.activity = activity;
        // The activity must have set its content view before assistActivity is called, because
        // getChildAt(0) returns null on an empty content frame and the next statement would then
        // throw.
        mChildOfContent = content.getChildAt(0);
        //给android.R.id.content的树形视图绑定监听事件，用来监听界面的状态
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });

        // Requires the child's parent to be a FrameLayout; this params object is changed in place
        // and never reassigned.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The comparison stops a loop: requestLayout below triggers another global layout, and an
        // unchanged height then does nothing.
        if (usableHeightNow != usableHeightPrevious) {
            //根视图的高度
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = 0;
            //API 19 以下减去可见区域顶部（状态栏）的高度
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Rect r = new Rect();
                //获取窗口的可见区域
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                usableHeightSansKeyboard -= r.top;
            }
            //usableHeightNow:屏幕窗口上方任务栏的高度+内容显示窗口的高度
            heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The quarter-height threshold separates a keyboard from smaller insets. With a 2000
            // px root and 1200 px usable, the difference is 800, which is above 500, so the height
            // becomes 1200. A difference of 100 stays below the threshold and keeps the full 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * @return 屏幕当前显示高度+屏幕顶部任务栏的高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        //获取窗口的可见区域
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int top = r.top;
        Rect rect = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(rect);
        //rect.bottom-rect.top:窗口屏幕当前显示的高度，top:屏幕顶部任务栏的位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 the top offset of the decor view's visible frame is added back, so this
            // value is measured on the same basis as the full root height.
            return (rect.bottom - rect.top )+ top;
        } else {
            return rect.bottom - rect.top;
        }
    }
}
