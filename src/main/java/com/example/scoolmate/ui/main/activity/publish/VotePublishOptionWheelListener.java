/*
 * Turns the vote type wheel's position into a one-based voteType: position 0 gives 1 and position
 * 2 gives 3. The view shows the name at that position in voteTypes, so voteTypes must be the same
 * list the dialog was built from.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.util.Log;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.widget.WheelPicker;

class VotePublishOptionWheelListener implements WheelPicker.OnWheelChangedListener {
	final VotePublishActivity activity;

	VotePublishOptionWheelListener(final VotePublishActivity activity) {
		this.activity = activity;
	}

	public void onChangeFinished() {
	}

	public void onChanged(AbstractWheel first,
			AbstractWheel second) {
		activity.voteType = (1 + first.getCurrentItem());
		Log.i("voteSelect", String.valueOf(activity.voteType));
		activity.voteTypeView.setText(activity.voteTypes.get(first
				.getCurrentItem()));
	}
}
