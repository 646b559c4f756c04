/*
 * Subclassing TypeToken preserves BaseResultList<String, QueryActivityResult> at runtime.
 * requestData hands its getType() to RequestController so each page reply can be parsed.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.google.gson.reflect.TypeToken;

class TogetherResultTypeToken extends
		TypeToken<BaseResultList<String, QueryActivityResult>> {

	final TogetherActivityListFragment fragment;

	TogetherResultTypeToken(TogetherActivityListFragment fragment) {
		this.fragment = fragment;
	}
}
