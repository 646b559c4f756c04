package com.example.scoolmate.ui.main.mine;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

import java.util.ArrayList;

class JobPickClickListener implements View.OnClickListener {
	final MyMessageEditActivity activity;

	JobPickClickListener(MyMessageEditActivity myMessageEditActivity) {
		activity = myMessageEditActivity;
	}

	@Override
	public void onClick(View v) {
		// Create-once then clear means this picker shows exactly its fourteen entries, whatever
		// the previous picker left in the list.
		if (activity.wheelItems == null) {
			activity.wheelItems = new ArrayList<String>();
		}
		activity.wheelItems.clear();
		// Index 3 marks job as the open picker, distinct from 0 gender, 1 industry, 2 hobby and 4
		// region.
		activity.selectedIndex = 3;
		// Opens a one-column wheel dialog listing fourteen job options from the activity's shared
		// wheelItems, then gives the returned picker the common wheelChangedListener and a job
		// title.
		activity.wheelItems.add("销售");
		activity.wheelItems.add("行政");
		activity.wheelItems.add("客服");
		activity.wheelItems.add("软件工程师");
		activity.wheelItems.add("硬件工程师");
		activity.wheelItems.add("建筑工程师");
		activity.wheelItems.add("财务");
		activity.wheelItems.add("采购");
		activity.wheelItems.add("医生");
		activity.wheelItems.add("护士");
		activity.wheelItems.add("律师");
		activity.wheelItems.add("翻译");
		activity.wheelItems.add("司机");
		activity.wheelItems.add("公务员");
		activity.itemPicker = WheelDialogHelper.showWheelDialog(
				1, activity.activity,
				activity.wheelItems, null);
		activity.itemPicker
				.setOnWheelChangedListener(activity.wheelChangedListener);
		activity.itemPicker.setTitle("职业");
	}
}
