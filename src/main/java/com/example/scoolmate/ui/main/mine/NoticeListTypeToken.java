/*
 * A Gson type token. Its getType returns BaseResultList<String, News>, the reply type that
 * MyNoticeActivity passes to RequestController for a notice page.
 */
package com.example.scoolmate.ui.main.mine;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.News;
import com.google.gson.reflect.TypeToken;

class NoticeListTypeToken extends TypeToken<BaseResultList<String, News>> {

	final MyNoticeActivity activity;

	NoticeListTypeToken(MyNoticeActivity activity) {
		this.activity = activity;
	}

}
