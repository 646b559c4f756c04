/*
 * Opens ShareActivity by copying the vote's fields into a QueryActivityResult. If allowshare is
 * not "1", a toast is shown instead. It does nothing while voteDetail is null.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.view.View;

import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.ui.main.activity.ShareActivity;

class VoteShareClickListener implements View.OnClickListener {
	VoteShareClickListener(MyVoteDetailActivity activity) {
		this.activity = activity;
	}

	final MyVoteDetailActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.voteDetail == null) return;
		String share = activity.voteDetail.getAllowshare();
		// Any value other than "1", null included, means the vote may not be shared.
		if (share != null && "1".equals(share)) {
			Bundle bundle = new Bundle();
			QueryActivityResult queryActivityResult = new QueryActivityResult();
			queryActivityResult.setName(activity.voteDetail.getName());
			queryActivityResult.setCode(activity.voteDetail.getCode());
			queryActivityResult.setCreatetime(activity.voteDetail
					.getCreatetime());
			queryActivityResult.setDetail(activity.voteDetail.getDetail());
			queryActivityResult.setEndtime(activity.voteDetail.getEndtime());
			queryActivityResult.setUsername(activity.voteDetail.getUsername());
			queryActivityResult
					.setImagepath(activity.voteDetail.getImagepath());
			// The vote code is used as both the code and the id.
			queryActivityResult.setId(activity.voteDetail.getCode());
			// Every shared vote is sent with the fixed activity type "6".
			queryActivityResult.setActivitytype("6");
			bundle.putSerializable("activityresult", queryActivityResult);
			activity.openActivity(ShareActivity.class, bundle);
		} else {
			activity.showShortToast("该投票不允许分享");
		}

	}
};
