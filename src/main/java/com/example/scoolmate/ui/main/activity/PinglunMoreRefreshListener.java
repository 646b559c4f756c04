/*
 * Drives paging on the full comment screen. A pull-down sets pageIndex to 1, drops the last page
 * result and starts an empty comment list before calling loadPage. A pull-up only sets pageIndex
 * to 0 and calls loadPage.
 */
package com.example.scoolmate.ui.main.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

class PinglunMoreRefreshListener implements PullToRefreshLayout.OnRefreshListener
{
    final ActivityDetailPinglunMoreActivity activity;

    PinglunMoreRefreshListener(ActivityDetailPinglunMoreActivity activity)
    {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshLayout layout)
    {
        this.activity.pageIndex = 1;
        this.activity.pageResult = null;
        this.activity.comments = new ArrayList<>();
        this.activity.loadPage();
    }

    public void onLoadMore(PullToRefreshLayout layout)
    {
        this.activity.pageIndex = 0;
        this.activity.loadPage();
    }
}
