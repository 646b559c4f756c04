/*
 * Opens the detail screen for a tapped published activity, passing the whole row as a serializable
 * extra under "activityresult". Type "6" opens MyVoteDetailActivity; any other type opens
 * MyFabuDetailActivity.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.scoolmate.bean.QueryActivityResult;

/**
 * 类名: MyFabuListItemClickListener
 * 功能: 用于处理已发布的活动点击事件的监听器
 */
class MyFabuListItemClickListener implements AdapterView.OnItemClickListener {
	final MyFabuListFragment fragment;
	
	/**
	 * 构造函数 
	 * @param fragment 调用类的Fragment
	 */
	MyFabuListItemClickListener(MyFabuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		Bundle bundle = new Bundle();
		QueryActivityResult activityresult = (QueryActivityResult) fragment.adapter.getItem(pos);
		bundle.putSerializable("activityresult", activityresult);
		// Both the row and its activity type must be non-null here. The bundle carries the same
		// row whichever screen opens.
		if(!activityresult.getActivitytype().equals("6"))
			fragment.openActivity(MyFabuDetailActivity.class, bundle);
		else
			fragment.openActivity(MyVoteDetailActivity.class, bundle);
	}
}
