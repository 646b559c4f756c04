/*
 * Captures BaseResult<HashMap<String, String>> as a Gson TypeToken, so a reply can be parsed with
 * its generic arguments intact.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * 类名: VoteModifyResultTypeToken
 * 功能: 修改投票返回结果类型的内部类
 */
class VoteModifyResultTypeToken extends TypeToken<BaseResult<HashMap<String, String>>> {
	final VoteModifyActivity activity; //修改投票界面类
	
	/**
	 * 构造函数
	 * @param activity 调用类的Activity
	 */
	VoteModifyResultTypeToken(VoteModifyActivity activity) {
		this.activity = activity;
	}
}
