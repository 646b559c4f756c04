package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

import java.util.ArrayList;

import com.example.scoolmate.util.WheelDialogHelper;

class ToGetherOtherFeeSpinnerClickListener implements View.OnClickListener {
	ToGetherOtherFeeSpinnerClickListener(ToGetherOtherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherOtherModifyActivity activity;

	@Override
	public void onClick(View v) {
		// The list is rebuilt each click. Order sets the wheel index, and the texts must equal
		// those mapped to codes at submit.
		activity.payOptions = new ArrayList<String>();
		activity.payOptions.add("免费");
		activity.payOptions.add("A-A");
		activity.wheelPicker = WheelDialogHelper.showWheelDialog(1,
				activity, activity.payOptions, null);
		activity.wheelPicker.setOnWheelChangedListener(activity.wheelListener);
		activity.wheelPicker.setTitle("活动费用");
	}
};
