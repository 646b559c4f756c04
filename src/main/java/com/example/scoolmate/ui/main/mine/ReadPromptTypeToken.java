/*
 * A Gson type token. Its getType returns BaseResult<HashMap<String, String>>, the reply type for
 * MyNoticeActivity's mark-read request.
 */
package com.example.scoolmate.ui.main.mine;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ReadPromptTypeToken extends TypeToken<BaseResult<HashMap<String, String>>> {

	final MyNoticeActivity activity;

	ReadPromptTypeToken(MyNoticeActivity activity) {
		this.activity = activity;
	}

}
