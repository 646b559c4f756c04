package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Join;
import com.google.gson.reflect.TypeToken;

/**
 * Gson TypeToken subclass; the anonymous-style subclass keeps the full generic type
 * BaseResultList<String,Join> available at runtime despite erasure.
 */
class CommentListJoinTypeToken extends TypeToken<BaseResultList<String,Join>> {
	CommentListJoinTypeToken(CommentListFragment activity) {
		this.activity = activity;
	}

	final CommentListFragment activity;
}
