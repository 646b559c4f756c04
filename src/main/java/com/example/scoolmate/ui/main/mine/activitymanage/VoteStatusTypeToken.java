/*
 * Gson type token for a BaseResult wrapping a String-to-String HashMap, used to parse a map-shaped
 * response.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class VoteStatusTypeToken extends
		TypeToken<BaseResult<HashMap<String, String>>> {
	VoteStatusTypeToken(MyVoteDetailActivity activity) {
		this.activity = activity;
	}

	final MyVoteDetailActivity activity;
}
