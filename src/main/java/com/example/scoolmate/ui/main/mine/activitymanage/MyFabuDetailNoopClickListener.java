/*
 * Click listener whose onClick does nothing. Setting it on a view makes the view take clicks
 * without any action.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

/**
 * 类名: MyFabuDetailNoopClickListener
 * 功能: 不响应点击事件的事件类
 */
class MyFabuDetailNoopClickListener implements View.OnClickListener {
	final MyFabuDetailActivity activity; 
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	MyFabuDetailNoopClickListener(MyFabuDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
