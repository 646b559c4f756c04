/*
 * A Gson type token. Its getType returns BaseResultList<String, Label>, the reply type that
 * MineFragment hands to RequestController for its label request.
 */
package com.example.scoolmate.ui.main.mine;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Label;
import com.google.gson.reflect.TypeToken;

class LabelListTypeToken extends
TypeToken<BaseResultList<String, Label>> {

	final MineFragment fragment;

	LabelListTypeToken(MineFragment fragment) {
		this.fragment = fragment;
	}

}
