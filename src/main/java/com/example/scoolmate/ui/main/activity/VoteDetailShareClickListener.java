/*
 * Starts sharing a vote. When the loaded vote detail allows it, the handler copies the vote's
 * fields into a QueryActivityResult and opens ShareActivity with it; otherwise it shows a toast.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.view.View;

import com.example.scoolmate.bean.QueryActivityResult;

class VoteDetailShareClickListener implements View.OnClickListener {
    final ActivityVoteDetailActivity activity;

    VoteDetailShareClickListener(ActivityVoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String isAllowShare = activity.voteDetail.getAllowshare();
        // Only the exact string "1" permits sharing; null or any other value shows the not-allowed
        // toast.
        if (isAllowShare != null && "1".equals(isAllowShare)) {
            Bundle bundle = new Bundle();
            QueryActivityResult result = new QueryActivityResult();
            result.setName(activity.voteDetail.getName());
            result.setCode(activity.voteDetail.getCode());
            result.setCreatetime(activity.voteDetail.getCreatetime());
            result.setDetail(activity.voteDetail.getDetail());
            result.setEndtime(activity.voteDetail.getEndtime());
            result.setUsername(activity.voteDetail.getUsername());
            result.setImagepath(activity.voteDetail.getImagepath());
            // The vote's code also becomes the result's id. Type "6" marks the result as a vote,
            // the same value FilterResultItemClickListener checks to open the vote detail screen.
            result.setId(activity.voteDetail.getCode());
            result.setActivitytype("6");
            bundle.putSerializable("activityresult", result);
            activity.openActivity(ShareActivity.class, bundle);
        } else {
            activity.showShortToast("该投票不允许分享");
        }
    }
}
