/*
 * Shows a two-list wheel dialog for the meeting region, built from fixed data: one province and
 * four of its cities. The lists are stored on the activity so that MeetingRegionWheelListener can
 * turn wheel positions back into names.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

import java.util.ArrayList;

class MeetingRegionClickListener implements View.OnClickListener {
	final MettingPublishActivity activity;

	MeetingRegionClickListener(final MettingPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Both lists are recreated on each click, replacing whatever the activity held before.
		activity.placeList = new ArrayList<>();
		activity.placeList.add("广东");
		activity.placeNames = new ArrayList<>();
		activity.placeNames.add("广州市");
		activity.placeNames.add("深圳市");
		activity.placeNames.add("湛江市");
		activity.placeNames.add("清远市");
		activity.provincePicker = WheelDialogHelper.showWheelDialog(2,
				this.activity.activity, this.activity.placeList,
				this.activity.placeNames);
		activity.provincePicker.setOnWheelChangedListener(this.activity.optionListener);
	}

}
