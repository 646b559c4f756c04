/*
 * A Gson TypeToken subclass whose getType() returns BaseResult<HashMap<String, String>> for
 * PersonalValidateCodeClickListener; the stored listener reference plays no part in the type.
 */
package com.example.scoolmate.ui.main.activity.publish;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PersonalValidateCodeResultTypeToken extends
		TypeToken<BaseResult<HashMap<String, String>>> {
	final PersonalValidateCodeClickListener outer;

	PersonalValidateCodeResultTypeToken(
			final PersonalValidateCodeClickListener outer) {
		this.outer = outer;
	}
}
