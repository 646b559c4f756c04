/*
 * Checks the checked vote options against the vote's type before submitting them.
 */
package com.example.scoolmate.ui.main.activity;

import android.util.Log;
import android.view.View;

class VoteDetailSubmitClickListener implements View.OnClickListener {
    final ActivityVoteDetailActivity activity;

    VoteDetailSubmitClickListener(ActivityVoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.joinedSelects = activity.getCheckedSelects();
        Log.i("ActivityVoteDetailActivity", "值" + activity.getCheckedSelects().toString() + "  " + activity.joinedSelects.size());
        String type = activity.voteDetail.getType();
        // chosenSelects is filled before the type check, so it is set even when submission is
        // refused.
        activity.chosenSelects = activity.getJoinedSelects();
        // Type "1" needs exactly one checked option and type "2" more than one. For example, two
        // checks on a type "1" vote show the single-choice toast. Any other type, including null,
        // shows the choose-an-option toast.
        if ("1".equals(type)) {

            if (activity.joinedSelects.size() == 1) {
                activity.submitVote();
            } else {
                activity.showShortToast("投票选项是单选");
            }
        } else if ("2".equals(type)) {
            if (activity.joinedSelects.size() > 1) {
                activity.submitVote();
            } else {
                activity.showShortToast("投票选项是多选");
            }
        } else {
            activity.showShortToast("请选择投票选项");
        }
    }
}
