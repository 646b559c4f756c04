/*
 * Copies the payment choice at the first wheel's current position into payTypeView and ignores the
 * second wheel, since the pay dialog is built with a null second list. The shown text is what the
 * submit listener later maps to a fee code.
 */
package com.example.scoolmate.ui.main.activity.publish;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.widget.WheelPicker;

class PublishOtherPayWheelListener implements WheelPicker.OnWheelChangedListener {
	final PublishOtherActivity activity;

	PublishOtherPayWheelListener(final PublishOtherActivity activity) {
		this.activity = activity;
	}

	public void onChangeFinished() {
	}

	@Override
	public void onChanged(AbstractWheel first,
			AbstractWheel second) {
		activity.payTypeView.setText(activity.payTypes
				.get(first.getCurrentItem()));
	}
}
