/*
 * Supplies BaseResultList<String, Join> as a runtime Type for the kick-out reply of
 * ActivityJoinFragment.deleteJoin; the stored fragment is not read here.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Join;
import com.google.gson.reflect.TypeToken;

class DeleteJoinTypeToken extends TypeToken<BaseResultList<String, Join>> {

	final ActivityJoinFragment fragment;

	DeleteJoinTypeToken(ActivityJoinFragment activityJoinFragment) {
		fragment = activityJoinFragment;
	}

}
