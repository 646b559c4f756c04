/*
 * Opens ActivityDetailActivity when any notice row is tapped, without passing the row position or
 * any extras.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * ListView条目点击事件
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener{
    final NoticeFragment fragment;

    NoticeItemClickListener(NoticeFragment fragment)
    {
        this.fragment = fragment;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		fragment.openActivity(ActivityDetailActivity.class);
	}
	
}
