/*
 * Captures BaseResultList<String, QueryActivityResult> as a Gson TypeToken, keeping the type
 * arguments that a plain class literal would erase.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.google.gson.reflect.TypeToken;

/**
 * 类名: MyCanjiaHistoryListTypeToken
 * 功能: 查看用户参加过的事件列表信息实体生成类
 */
class MyCanjiaHistoryListTypeToken extends TypeToken<BaseResultList<String, QueryActivityResult>> {
	final MyCanjiaHistoryActivity activity;
	
	MyCanjiaHistoryListTypeToken(MyCanjiaHistoryActivity activity) {
		this.activity = activity;
	}
}
