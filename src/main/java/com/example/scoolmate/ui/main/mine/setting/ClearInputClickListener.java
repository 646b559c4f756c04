/*
 * Click handler that empties the feedback input; the text watcher then resets the
 * remaining-character counter.
 */
package com.example.scoolmate.ui.main.mine.setting;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
	final SuggestionActivity activity;
	ClearInputClickListener(SuggestionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.inputView.setText("");
	}
}
