/*
 * Click handler that the notice fragment attaches to its tips layout's refresh button; it keeps
 * the fragment that created it.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

/**
 * 重新加载按钮事件
 */
class NoticeRefreshClickListener implements View.OnClickListener
{
    final NoticeFragment fragment;

    NoticeRefreshClickListener(NoticeFragment fragment)
    {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
				}
}
