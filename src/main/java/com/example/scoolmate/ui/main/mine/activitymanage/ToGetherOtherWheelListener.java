/*
 * Shows in payTypeView the payOptions item at the first wheel's current position. The second wheel
 * and the finish callback are ignored.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.widget.WheelPicker;

class ToGetherOtherWheelListener implements WheelPicker.OnWheelChangedListener {
	ToGetherOtherWheelListener(ToGetherOtherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherOtherModifyActivity activity;

	@Override
	public void onChanged(AbstractWheel wheel, AbstractWheel second) {
		activity.payTypeView.setText(activity.payOptions.get(wheel.getCurrentItem()));
	}

	@Override
	public void onChangeFinished() {
	}

}
