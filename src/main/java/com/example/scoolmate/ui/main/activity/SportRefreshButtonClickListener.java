/*
 * Retries from scratch when the tips refresh button is clicked. It resets paging, hides the list
 * behind the loading status and calls requestData for page 1; onMessage shows the list again.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.widget.TipsLayout;

import java.util.ArrayList;

/**
 * 重新加载按钮事件
 */
class SportRefreshButtonClickListener implements View.OnClickListener {

	final SportActivityListFragment fragment;

	SportRefreshButtonClickListener(SportActivityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pageIndex = 1;
		fragment.result = null;
		fragment.items = new ArrayList<QueryActivityResult>();
		fragment.refreshLayout.setVisibility(View.GONE);
		fragment.tipsLayout.showStatus(TipsLayout.STATUS_LOADING);
		fragment.requestData();
	}
}
