/*
 * Opens the detail screen for a tapped row of the history list. It reads the row from the adapter
 * of the owning MyCanjiaHistoryActivity and picks the target screen by the row's activity type.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.ui.main.activity.ActivityDetailActivity;
import com.example.scoolmate.ui.main.activity.ActivityVoteDetailActivity;

/**
 * 类名: MyCanjiaHistoryItemClickListener
 * 功能: 用于处理查看用户参加过的事件子项的点击事件的监听器
 */
class MyCanjiaHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final MyCanjiaHistoryActivity activity;
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	MyCanjiaHistoryItemClickListener(MyCanjiaHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		QueryActivityResult joinResult = (QueryActivityResult) activity.adapter.getItem(pos);
		Bundle bundle = new Bundle();
		if (joinResult == null) {
			return;
		}
		// The literal comes first, so a null type falls to the else branch instead of throwing.
		// Type "6" sends only the id, as text under "code", while other rows pass the whole
		// serializable row under "activityresult".
		if ("6".equals(joinResult.getActivitytype())) {
			bundle.putString("code", String.valueOf(joinResult.getId()));
			activity.openActivity(ActivityVoteDetailActivity.class, bundle);
		} else {
			bundle.putSerializable("activityresult", joinResult);
			activity.openActivity(ActivityDetailActivity.class, bundle);
		}
	}
}
