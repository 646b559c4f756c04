/*
 * Gson type token for a BaseResult wrapping a String-to-String HashMap, used for generic-aware
 * response parsing.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class VoteDetailMapTypeToken extends
		TypeToken<BaseResult<HashMap<String, String>>> {
	VoteDetailMapTypeToken(MyVoteDetailActivity activity) {
		this.activity = activity;
	}

	final MyVoteDetailActivity activity;
}
