/*
 * Sets selectedIndex to 0 before opening the date picker, so the date-set listener writes the
 * chosen date to startDate.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

class ToGetherStartDateClickListener implements View.OnClickListener  {
	ToGetherStartDateClickListener(ToGetherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherModifyActivity activity;

	@Override
	public void onClick(View v) {
		activity.selectedIndex = 0;
		activity.showDatePicker();
	}

}
