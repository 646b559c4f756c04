/*
 * Captures BaseActivityDetail as a Gson TypeToken so a JSON reply can be parsed into it. The
 * constructor only keeps a reference to MyFabuDetailActivity.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseActivityDetail;
import com.google.gson.reflect.TypeToken;

/**
 * 类名: MyFabuDetailActivityTypeToken
 * 功能: 从网络获得的自己发布的活动详细信息实体生成类
 */
class MyFabuDetailActivityTypeToken extends TypeToken<BaseActivityDetail> {
	final MyFabuDetailActivity activity;
	
	MyFabuDetailActivityTypeToken(MyFabuDetailActivity activity) {
		this.activity = activity;
	}
}
