/*
 * Gson TypeToken subclass that keeps the full BaseResult<HashMap<String, String>> type, which
 * SaveMessageClickListener hands to RequestController to parse the save response.
 */
package com.example.scoolmate.ui.main.mine;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

@SuppressWarnings("serial")
class HashMapResultTypeToken extends
		TypeToken<BaseResult<HashMap<String, String>>> {
	final SaveMessageClickListener listener;

	HashMapResultTypeToken(SaveMessageClickListener saveMessageClickListener) {
		listener = saveMessageClickListener;
	}
}
