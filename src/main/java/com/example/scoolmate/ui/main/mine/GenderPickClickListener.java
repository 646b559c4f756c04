/*
 * Fills the edit screen's shared wheelItems list with the two gender options and opens a
 * one-column wheel dialog titled for gender, routing wheel changes to the activity's shared
 * wheelChangedListener.
 */
package com.example.scoolmate.ui.main.mine;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

import java.util.ArrayList;

class GenderPickClickListener implements View.OnClickListener {
	final MyMessageEditActivity activity;

	GenderPickClickListener(MyMessageEditActivity myMessageEditActivity) {
		activity = myMessageEditActivity;
	}

	@Override
	public void onClick(View v) {
		// The list is created lazily and then cleared because the other pickers reuse it; without
		// the clear, their old options would remain.
		if (activity.wheelItems == null) {
			activity.wheelItems = new ArrayList<String>();
		}
		activity.wheelItems.clear();
		// Index 0 marks gender as the open picker; industry, hobby, job and region set 1 to 4.
		activity.selectedIndex = 0;
		activity.wheelItems.add("男");
		activity.wheelItems.add("女");
		activity.itemPicker = WheelDialogHelper.showWheelDialog(
				1, activity.activity,
				activity.wheelItems, null);
		activity.itemPicker.setOnWheelChangedListener(activity.wheelChangedListener);
		activity.itemPicker.setTitle("性别");
	}
}
