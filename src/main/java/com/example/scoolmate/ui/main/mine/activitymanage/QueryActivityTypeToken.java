/*
 * Gson TypeToken subclass that captures the generic type BaseResultList<String,
 * QueryActivityResult> for parsing replies; the fragment is only stored.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.google.gson.reflect.TypeToken;

class QueryActivityTypeToken extends
		TypeToken<BaseResultList<String, QueryActivityResult>> {
	final MyFabuListFragment fragment;

	QueryActivityTypeToken(MyFabuListFragment fragment) {
		this.fragment = fragment;
	}
}
