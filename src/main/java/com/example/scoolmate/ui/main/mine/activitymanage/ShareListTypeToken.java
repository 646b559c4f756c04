/*
 * Supplies BaseResultList<String, Share> as a runtime Type for the browse-record pages requested
 * by ActivityDetailFragment.loadShares.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Share;
import com.google.gson.reflect.TypeToken;

class ShareListTypeToken extends TypeToken<BaseResultList<String, Share>> {

	final ActivityDetailFragment fragment;

	ShareListTypeToken(ActivityDetailFragment activityDetailFragment) {
		fragment = activityDetailFragment;
	}

}
