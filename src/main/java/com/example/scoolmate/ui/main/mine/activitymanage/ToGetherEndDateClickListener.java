/*
 * Sets selectedIndex to 1 before opening the date picker, so the date-set listener writes the
 * chosen date to endDate.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

class ToGetherEndDateClickListener implements View.OnClickListener {
	ToGetherEndDateClickListener(ToGetherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherModifyActivity activity;

	@Override
	public void onClick(View v) {
		activity.selectedIndex = 1;
		activity.showDatePicker();
	}

}
