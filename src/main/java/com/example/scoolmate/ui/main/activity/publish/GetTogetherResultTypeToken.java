/*
 * Subclasses Gson's TypeToken so that getType() yields the full generic type
 * BaseResult<HashMap<String, String>> for parsing a response; the stored activity plays no part in
 * the type.
 */
package com.example.scoolmate.ui.main.activity.publish;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class GetTogetherResultTypeToken extends
		TypeToken<BaseResult<HashMap<String, String>>> {
	final GetToGetherPublishActivity activity;

	GetTogetherResultTypeToken(final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}
}
