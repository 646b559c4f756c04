/*
 * A Gson type token. Its getType returns BaseResult<PersonMessage>, the reply type that
 * MineFragment passes to RequestController for its user-info request.
 */
package com.example.scoolmate.ui.main.mine;

import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.PersonMessage;
import com.google.gson.reflect.TypeToken;

class PersonMessageTypeToken extends
TypeToken<BaseResult<PersonMessage>> {

	final MineFragment fragment;

	PersonMessageTypeToken(MineFragment fragment) {
		this.fragment = fragment;
	}

}
