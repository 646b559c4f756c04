/*
 * Fills the meeting place view each time the region wheels move, joining the name at the first
 * wheel's position with the name at the second's, with no separator: positions 0 and 1 give "广东" +
 * "深圳市". placeList and placeNames must be the lists the dialog was built from.
 */
package com.example.scoolmate.ui.main.activity.publish;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.widget.WheelPicker;

class MeetingRegionWheelListener implements WheelPicker.OnWheelChangedListener {
	final MettingPublishActivity activity;

	MeetingRegionWheelListener(final MettingPublishActivity activity) {
		this.activity = activity;
	}

	public void onChangeFinished() {
	}

	public void onChanged(AbstractWheel first,
			AbstractWheel second) {
		activity.placeView.setText(activity.placeList.get(first.getCurrentItem())
				+ activity.placeNames.get(second.getCurrentItem()));
	}

}
