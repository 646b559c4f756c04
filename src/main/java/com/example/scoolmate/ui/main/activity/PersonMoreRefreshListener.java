/*
 * Drives paging on the full joined-people screen. A pull-down sets pageIndex to 1, drops the last
 * page result and starts a fresh join list before calling loadPage. A pull-up only sets pageIndex
 * to 0 and calls loadPage.
 */
package com.example.scoolmate.ui.main.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

class PersonMoreRefreshListener implements PullToRefreshLayout.OnRefreshListener
{
    final ActivityDetailPersonMoreActivity activity;

    PersonMoreRefreshListener(ActivityDetailPersonMoreActivity activity)
    {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshLayout layout)
    {
        this.activity.pageIndex = 1;
        this.activity.pageResult = null;
        this.activity.joins = new ArrayList<>();
        this.activity.loadPage();
    }

    public void onLoadMore(PullToRefreshLayout layout)
    {
        this.activity.pageIndex = 0;
        this.activity.loadPage();
    }
}
