/*
 * A Gson TypeToken subclass that gives getType() the generic type BaseResult<HashMap<String,
 * String>>; the stored activity does not affect the type.
 */
package com.example.scoolmate.ui.main.activity.publish;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class VotePublishResultTypeToken extends
		TypeToken<BaseResult<HashMap<String, String>>> {
	final VotePublishActivity activity;

	VotePublishResultTypeToken(final VotePublishActivity activity) {
		this.activity = activity;
	}
}
