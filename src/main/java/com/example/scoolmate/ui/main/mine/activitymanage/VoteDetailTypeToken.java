/*
 * Gson type token for a BaseResult carrying a QueryVotDetaileResult, so the generic response type
 * can be resolved at runtime.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.QueryVotDetaileResult;
import com.google.gson.reflect.TypeToken;

class VoteDetailTypeToken extends TypeToken<BaseResult<QueryVotDetaileResult>> {
	VoteDetailTypeToken(MyVoteDetailActivity activity) {
		this.activity = activity;
	}

	final MyVoteDetailActivity activity;
}
