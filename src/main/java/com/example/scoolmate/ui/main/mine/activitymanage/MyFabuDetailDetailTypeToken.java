/*
 * Gson TypeToken for BaseActivityDetail, built with a reference to MyFabuDetailActivity and used
 * through getType when parsing a detail reply.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseActivityDetail;
import com.google.gson.reflect.TypeToken;

/**
 * 类名: MyFabuDetailDetailTypeToken
 * 功能: 从网络获得的自己发布的活动的详细信息实体生成类
 */
class MyFabuDetailDetailTypeToken extends TypeToken<BaseActivityDetail> {
	final MyFabuDetailActivity activity;
	
	MyFabuDetailDetailTypeToken(MyFabuDetailActivity activity) {
		this.activity = activity;
	}
}
