/*
 * Retry button handler on the vote detail page; each click loads comments again through
 * ActivityVoteDetailActivity.loadMoreComments.
 */
package com.example.scoolmate.ui.main.activity;

import android.view.View;

class VoteDetailRetryClickListener implements View.OnClickListener {
    final ActivityVoteDetailActivity activity;

    VoteDetailRetryClickListener(ActivityVoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMoreComments();
    }
}
