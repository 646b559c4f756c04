/*
 * Gson type token for a BaseResult wrapping a String-to-String HashMap, so the full generic type
 * is available at runtime for parsing.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ReplaceSignUpMapTypeToken extends TypeToken<BaseResult<HashMap<String, String>>>{
	ReplaceSignUpMapTypeToken(ReplaceSignUpActivity activity) {
		this.activity = activity;
	}

	final ReplaceSignUpActivity activity;
	
}
