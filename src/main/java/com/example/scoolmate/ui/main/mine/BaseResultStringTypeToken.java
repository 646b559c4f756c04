/*
 * Gson TypeToken subclass whose getType() returns the parameterized BaseResult<String>, keeping
 * the String argument that erasure would drop.
 */
package com.example.scoolmate.ui.main.mine;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class BaseResultStringTypeToken extends
		TypeToken<BaseResult<String>> {
	final MyLabelActivity activity;

	BaseResultStringTypeToken(MyLabelActivity myLabelActivity) {
		activity = myLabelActivity;
	}
}
