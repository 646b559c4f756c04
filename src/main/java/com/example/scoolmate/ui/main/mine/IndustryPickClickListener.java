/*
 * Opens a one-column wheel dialog of twelve industry options, built in the activity's shared
 * wheelItems list, then attaches the common wheelChangedListener and an industry title to the
 * picker it returns.
 */
package com.example.scoolmate.ui.main.mine;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

import java.util.ArrayList;

class IndustryPickClickListener implements View.OnClickListener {
	final MyMessageEditActivity activity;

	IndustryPickClickListener(MyMessageEditActivity myMessageEditActivity) {
		activity = myMessageEditActivity;
	}

	@Override
	public void onClick(View v) {
		// The shared list is created once and cleared on each open, so only these twelve entries
		// show even after another picker used it.
		if (activity.wheelItems == null) {
			activity.wheelItems = new ArrayList<String>();
		}
		activity.wheelItems.clear();
		// Index 1 marks industry as the open picker, apart from 0 gender, 2 hobby, 3 job and 4
		// region.
		activity.selectedIndex = 1;
		// Each '|'-joined string is a single wheel entry, not several.
		activity.wheelItems.add("IT|通信|电子|互联网");
		activity.wheelItems.add("金融业");
		activity.wheelItems.add("房地产|建筑业");
		activity.wheelItems.add("商业服务");
		activity.wheelItems.add("贸易|批发|零售|租赁业");
		activity.wheelItems.add("文体教育|工艺美术");
		activity.wheelItems.add("生产|加工|制造");
		activity.wheelItems.add("交通|运输|物流|仓储");
		activity.wheelItems.add("服务业");
		activity.wheelItems.add("文化|传媒|娱乐|体育");
		activity.wheelItems.add("能源|矿产|环保");
		activity.wheelItems.add("政府|非盈利机构");
		activity.itemPicker = WheelDialogHelper.showWheelDialog(
				1, activity.activity,
				activity.wheelItems, null);
		activity.itemPicker
				.setOnWheelChangedListener(activity.wheelChangedListener);
		activity.itemPicker.setTitle("行业");
	}
}
