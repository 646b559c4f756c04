/*
 * Opens VoteModifyActivity with the loaded vote detail as a serializable extra and closes this
 * screen. It does nothing while voteDetail is null.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.view.View;

class VoteEditClickListener implements View.OnClickListener {
	VoteEditClickListener(MyVoteDetailActivity activity) {
		this.activity = activity;
	}

	final MyVoteDetailActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.voteDetail == null) return;
		Bundle bundle = new Bundle();
		bundle.putSerializable("queryVotDetaileResult",
				activity.voteDetail);
		activity.openActivity(VoteModifyActivity.class, bundle);
		activity.finish();
	}
};
