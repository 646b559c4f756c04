/*
 * Drives paging for the notice list. A pull-down refresh resets pageIndex, pagedResult and the
 * notice list before calling loadNotices, while load-more only sets pageIndex to 0 and reloads,
 * keeping the notices already loaded.
 */
package com.example.scoolmate.ui.main.mine;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

class NoticeRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyNoticeActivity activity;

	NoticeRefreshListener(MyNoticeActivity myNoticeActivity) {
		activity = myNoticeActivity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		activity.pageIndex = 1;
		activity.pagedResult = null;
		// A new list replaces the old one instead of clearing it.
		activity.notices = new ArrayList<>();
		activity.loadNotices();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		activity.pageIndex = 0;
		activity.loadNotices();
	}
}
