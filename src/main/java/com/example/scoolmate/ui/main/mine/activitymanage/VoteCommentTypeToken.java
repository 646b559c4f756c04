/*
 * Gson type token for a BaseResultList typed over String and VoteCommnet, so the generic list
 * response can be resolved at runtime.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.VoteCommnet;
import com.google.gson.reflect.TypeToken;

class VoteCommentTypeToken extends
		TypeToken<BaseResultList<String, VoteCommnet>> {
	VoteCommentTypeToken(MyVoteDetailActivity activity) {
		this.activity = activity;
	}

	final MyVoteDetailActivity activity;
}
