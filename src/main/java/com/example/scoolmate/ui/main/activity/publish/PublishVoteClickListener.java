/*
 * Opens VotePublishActivity, with no extras, when the vote row on PublishActivity is tapped.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.view.View;

class PublishVoteClickListener implements View.OnClickListener {
    final PublishActivity activity;

    PublishVoteClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(VotePublishActivity.class);
    }
}
