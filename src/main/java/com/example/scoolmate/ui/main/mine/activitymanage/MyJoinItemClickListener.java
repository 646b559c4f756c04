/*
 * Opens the detail screen for a tapped row of the joined list. It reads the row from the
 * fragment's adapter and chooses the screen by activity type; a null row opens nothing.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.ui.main.activity.ActivityDetailActivity;
import com.example.scoolmate.ui.main.activity.ActivityVoteDetailActivity;

/**
 * 类名: MyJoinItemClickListener
 * 功能: 用于处理用户参加的活动子项点击事件的监听器
 */
class MyJoinItemClickListener implements AdapterView.OnItemClickListener {
	final MyJoinActivityListFragment fragment; //活动Fragment
	
	/**
	 * 构造函数
	 * @param fragment 调用类的Fragment
	 */
	MyJoinItemClickListener(MyJoinActivityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		QueryActivityResult joinResult = (QueryActivityResult) fragment.adapter.getItem(pos);
		Bundle bundle = new Bundle();
		if (joinResult == null) {
			return;
		}
		// With the literal first, a null type goes to the else branch. Type "6" passes only the
		// id, as text under "code"; other types pass the whole serializable row under
		// "activityresult".
		if ("6".equals(joinResult.getActivitytype())) {
			bundle.putString("code", String.valueOf(joinResult.getId()));
			fragment.openActivity(ActivityVoteDetailActivity.class, bundle);
		} else {
			bundle.putSerializable("activityresult", joinResult);
			fragment.openActivity(ActivityDetailActivity.class, bundle);
		}
	}
}
