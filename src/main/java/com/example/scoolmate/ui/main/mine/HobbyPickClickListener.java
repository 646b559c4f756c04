/*
 * Opens a one-column wheel dialog of sixteen hobby options, built in the activity's shared
 * wheelItems list, and hooks the activity's common wheelChangedListener and a hobby title onto the
 * returned picker.
 */
package com.example.scoolmate.ui.main.mine;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

import java.util.ArrayList;

class HobbyPickClickListener implements View.OnClickListener {
	final MyMessageEditActivity activity;

	HobbyPickClickListener(MyMessageEditActivity myMessageEditActivity) {
		activity = myMessageEditActivity;
	}

	@Override
	public void onClick(View v) {
		// Lazy creation plus clear keeps one list shared by all single-column pickers; without the
		// clear, these options would be appended after the previous picker's.
		if (activity.wheelItems == null) {
			activity.wheelItems = new ArrayList<String>();
		}
		activity.wheelItems.clear();
		// Index 2 records hobby as the open picker, distinct from 0 gender, 1 industry, 3 job and
		// 4 region.
		activity.selectedIndex = 2;
		activity.wheelItems.add("篮球");
		activity.wheelItems.add("足球");
		activity.wheelItems.add("羽毛球");
		activity.wheelItems.add("网球");
		activity.wheelItems.add("乒乓球");
		activity.wheelItems.add("高尔夫");
		activity.wheelItems.add("跑步");
		activity.wheelItems.add("游泳");
		activity.wheelItems.add("旅游");
		activity.wheelItems.add("音乐");
		activity.wheelItems.add("棋牌");
		activity.wheelItems.add("舞蹈");
		activity.wheelItems.add("影视");
		activity.wheelItems.add("阅读");
		activity.wheelItems.add("饮茶");
		activity.wheelItems.add("其他");
		// itemPicker is overwritten on every open, so the listener and title set below apply only
		// to this newest dialog.
		activity.itemPicker = WheelDialogHelper.showWheelDialog(
				1, activity.activity,
				activity.wheelItems, null);
		activity.itemPicker
				.setOnWheelChangedListener(activity.wheelChangedListener);
		activity.itemPicker.setTitle("爱好");
	}
}
