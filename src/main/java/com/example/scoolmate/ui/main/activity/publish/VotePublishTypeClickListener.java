/*
 * Opens the one-list vote type dialog and attaches voteTypeListener. voteTypes is reloaded from
 * getVoteTypes on each click and kept on the activity, so the wheel listener reads names from the
 * same list the dialog shows.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

import com.example.scoolmate.util.WheelDialogHelper;

class VotePublishTypeClickListener implements View.OnClickListener {
	final VotePublishActivity activity;

	VotePublishTypeClickListener(final VotePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.voteTypes = activity.getVoteTypes();
		activity.voteTypeDialog = WheelDialogHelper.showWheelDialog(1, activity.activity,
				activity.voteTypes, null);
		activity.voteTypeDialog.setOnWheelChangedListener(activity.voteTypeListener);
		activity.voteTypeDialog.setTitle("投票类型");
	}
}
