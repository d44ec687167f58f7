// Stand-in for SmartRefreshLayout, which no registry serves: holds one content view; a pull down
// while the content is at its top calls the refresh listener, a pull up while it is at its end calls
// the load-more listener (not after finishLoadMoreWithNoMoreData until a refresh under way ends or
// setNoMoreData(false) is called).
// Each state lasts until its finish call, or the delay given to it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, which moves the content and shows a header or footer with animation while a
 * pull is under way, this stub leaves the content where it is and draws no header or footer;
 * touches are only watched, and the listener is called when the finger is lifted.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMoreData, pulling;
    private float downY;
    private final int touchSlop;
    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            if (refreshing) noMoreData = false;
            refreshing = false;
        }
    };
    private final Runnable endLoad = new Runnable() {
        @Override
        public void run() {
            loading = false;
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull(float dy) {
        View content = content();
        if (Math.abs(dy) <= touchSlop || refreshing || loading) return false;
        if (dy > 0) return refreshListener != null && (content == null || !content.canScrollVertically(-1));
        return loadMoreListener != null && !noMoreData && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull(ev.getY() - downY)) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    float dy = ev.getY() - downY;
                    if (!canPull(dy)) return true;
                    if (dy > 0) {
                        refreshing = true;
                        refreshListener.onRefresh(this);
                    } else {
                        loading = true;
                        loadMoreListener.onLoadMore(this);
                    }
                    return true;
                }
                break;
        }
        return pulling || super.dispatchTouchEvent(ev);
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        removeCallbacks(endRefresh);
        if (delayed <= 0) endRefresh.run();
        else postDelayed(endRefresh, delayed);
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        removeCallbacks(endLoad);
        if (delayed <= 0) endLoad.run();
        else postDelayed(endLoad, delayed);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }
}
