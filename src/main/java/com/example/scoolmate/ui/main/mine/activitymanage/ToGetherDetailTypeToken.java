/*
 * Gson type token for a BaseResult carrying an ActivityDetailResult, so the generic response type
 * can be resolved at runtime when parsing.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.ActivityDetailResult;
import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

class ToGetherDetailTypeToken extends TypeToken<BaseResult<ActivityDetailResult>> {
	ToGetherDetailTypeToken(ToGetherModifyActivity activity) {
		this.activity = activity;
	}

	final ToGetherModifyActivity activity;
}
