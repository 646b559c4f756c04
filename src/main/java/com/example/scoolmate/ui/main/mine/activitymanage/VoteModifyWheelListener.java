/*
 * Records the vote type picked on the wheel and shows its label in typeView.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.util.Log;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.widget.WheelPicker;

class VoteModifyWheelListener implements WheelPicker.OnWheelChangedListener {
	VoteModifyWheelListener(VoteModifyActivity activity) {
		this.activity = activity;
	}

	final VoteModifyActivity activity;

	@Override
	public void onChanged(AbstractWheel wheel, AbstractWheel second) {
		// Vote types are numbered from 1
		activity.voteType = wheel.getCurrentItem() + 1;
		Log.i("voteSelect", activity.voteType + "");
		// typeOptions is indexed by the 0-based wheel position: position 0 gives voteType 1 and
		// the label typeOptions.get(0).
		activity.typeView.setText(activity.typeOptions.get(wheel.getCurrentItem()));
	}

	@Override
	public void onChangeFinished() {
	}

}
