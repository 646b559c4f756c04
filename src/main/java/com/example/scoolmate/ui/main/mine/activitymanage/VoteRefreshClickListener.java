/*
 * On click, calls loadMoreComments, the same call the pull-up handler makes.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.view.View;

class VoteRefreshClickListener implements View.OnClickListener {
	VoteRefreshClickListener(MyVoteDetailActivity activity) {
		this.activity = activity;
	}

	final MyVoteDetailActivity activity;

	@Override
	public void onClick(View v) {
		activity.loadMoreComments();
	}

};
