/*
 * Subclasses Gson's TypeToken so that getType() yields the full BaseResult<PersonMessage> type
 * that erasure would otherwise lose, and keeps the MyMessageActivity that creates it.
 */
package com.example.scoolmate.ui.main.mine;

import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.PersonMessage;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("serial")
class BaseResultPersonMessageTypeToken extends
		TypeToken<BaseResult<PersonMessage>> {
	final MyMessageActivity activity;

	BaseResultPersonMessageTypeToken(MyMessageActivity myMessageActivity) {
		activity=myMessageActivity;
	}
}
