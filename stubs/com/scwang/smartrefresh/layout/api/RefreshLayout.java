// Stand-in for SmartRefreshLayout, which no registry serves: what a listener may call to end a
// refresh or a load.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(int delayed);

    void finishLoadMoreWithNoMoreData();

    void setNoMoreData(boolean noMoreData);
}
