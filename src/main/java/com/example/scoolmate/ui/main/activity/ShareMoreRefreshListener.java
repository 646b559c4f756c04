/*
 * Maps the two pull gestures onto ActivityDetailShareMoreActivity's paging state, either resetting
 * or keeping it before calling loadShares.
 */
package com.example.scoolmate.ui.main.activity;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * Pull down reloads the shares from page 1; pull up loads the next page.
 */
class ShareMoreRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final ActivityDetailShareMoreActivity activity;

    ShareMoreRefreshListener(ActivityDetailShareMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        activity.pageIndex = 1;
        // Clearing shareResult and replacing shares with a new empty list drops the rows loaded so
        // far before the reload.
        activity.shareResult = null;
        activity.shares = new ArrayList<>();
        activity.loadShares();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        // shares and shareResult are left as they are, so this load works on top of the rows
        // already listed.
        activity.pageIndex = 0;
        activity.loadShares();
    }
}
