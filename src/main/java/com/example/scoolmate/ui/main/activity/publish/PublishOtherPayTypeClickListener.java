/*
 * Opens a one-list wheel dialog with the two payment choices, titled for the activity fee, and
 * connects it to the activity's payTypeListener.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

import java.util.ArrayList;

class PublishOtherPayTypeClickListener implements View.OnClickListener {
	final PublishOtherActivity activity;

	PublishOtherPayTypeClickListener(final PublishOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The list is rebuilt on each click, so position 0 is always "免费" and position 1 is always
		// "A-A"; PublishOtherSubmitClickListener matches these exact strings when it maps the fee
		// to a code.
		activity.payTypes = new ArrayList<>();
		activity.payTypes.add("免费");
		activity.payTypes.add("A-A");
		activity.payTypeDialog = WheelDialogHelper.showWheelDialog(1, activity.activity,
				activity.payTypes, null);
		activity.payTypeDialog.setOnWheelChangedListener(activity.payTypeListener);
		activity.payTypeDialog.setTitle("活动费用");
	}
}
