package com.example.scoolmate.ui.main.activity.publish;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * Asks the map search for place suggestions of the typed address, in the picked city when there
 * is one; the answers fill the address dropdown (onGetSuggestionResult).
 */
class GetTogetherPlaceTextWatcher implements TextWatcher {
	final GetToGetherPublishActivity activity;

	GetTogetherPlaceTextWatcher(final GetToGetherPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString().trim())) {
			return;
		}
		String city = activity.selectedCity == null ? "" : activity.selectedCity.getName();
		activity.suggestionSearch.requestSuggestion(new SuggestionSearchOption()
				.keyword(s.toString().trim()).city(city));
	}
}
