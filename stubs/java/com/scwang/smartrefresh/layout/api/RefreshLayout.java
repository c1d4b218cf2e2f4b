// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (1.x isn't served): what the listeners get to finish a refresh or load.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
