package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

class ToGetherOtherEndDateClickListener implements View.OnClickListener {
	ToGetherOtherEndDateClickListener(ToGetherOtherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherOtherModifyActivity activity;

	@Override
	public void onClick(View v) {
		// Click only opens the activity's date picker.
		activity.showDatePicker();
	}

};
