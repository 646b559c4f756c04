/*
 * Opens MyCanjiaHistoryActivity with no extras when the joined list's history button is clicked.
 * That screen is driven by the MyCanjiaHistory listener classes.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * 类名: MyJoinHistoryClickListener
 * 功能: 查看历史按钮点击事件监听器类
 */
class MyJoinHistoryClickListener implements View.OnClickListener {
	final MyJoinActivityListFragment fragment;
	
	MyJoinHistoryClickListener(MyJoinActivityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openActivity(MyCanjiaHistoryActivity.class);
	}
}
