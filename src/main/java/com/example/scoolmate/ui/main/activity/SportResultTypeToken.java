/*
 * Subclassing TypeToken preserves BaseResultList<String, QueryActivityResult> at runtime, and
 * requestData passes its getType() to RequestController to parse each page.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.google.gson.reflect.TypeToken;

class SportResultTypeToken extends
		TypeToken<BaseResultList<String, QueryActivityResult>> {

	final SportActivityListFragment fragment;

	SportResultTypeToken(SportActivityListFragment fragment) {
		this.fragment = fragment;
	}
}
