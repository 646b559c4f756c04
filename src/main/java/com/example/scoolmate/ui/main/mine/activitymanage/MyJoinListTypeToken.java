/*
 * Captures BaseResultList<String, QueryActivityResult> as a Gson TypeToken, so the joined-list
 * reply is parsed with its generic arguments intact.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.google.gson.reflect.TypeToken;

/**
 * 类名: MyJoinListTypeToken
 * 功能: 从网络获得的用户所参加的活动列表信息实体生成类
 */
class MyJoinListTypeToken extends TypeToken<BaseResultList<String, QueryActivityResult>> {
	final MyJoinActivityListFragment fragment;
	
	MyJoinListTypeToken(MyJoinActivityListFragment fragment) {
		this.fragment = fragment;
	}
}
