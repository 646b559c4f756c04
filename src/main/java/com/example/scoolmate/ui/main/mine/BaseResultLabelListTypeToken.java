/*
 * Subclasses Gson's TypeToken so that getType() returns the full BaseResultList<String, Label>
 * type, which erasure would otherwise drop.
 */
package com.example.scoolmate.ui.main.mine;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Label;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class BaseResultLabelListTypeToken extends
		TypeToken<BaseResultList<String, Label>> {
	final MyLabelActivity activity;

	BaseResultLabelListTypeToken(MyLabelActivity myLabelActivity) {
		activity = myLabelActivity;
	}
}
