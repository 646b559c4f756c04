package com.example.scoolmate.ui.main.mine;

import com.example.scoolmate.bean.Label;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassed so Gson can read the full generic type ArrayList<Label> at runtime despite erasure.
 */
@SuppressWarnings("serial")
class CachedLabelListTypeToken extends
		TypeToken<ArrayList<Label>> {
	final MyLabelActivity activity;

	CachedLabelListTypeToken(MyLabelActivity myLabelActivity) {
		activity = myLabelActivity;
	}
}
