/*
 * Text watcher that rewrites the feedback counter on every change, showing the characters left in
 * grey or the overflow in red.
 */
package com.example.scoolmate.ui.main.mine.setting;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class SuggestionTextWatcher implements TextWatcher {

    final SuggestionActivity activity;

    SuggestionTextWatcher(SuggestionActivity activity) {
        this.activity = activity;
    }

    /**
     * No-op; only onTextChanged is needed.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // At exactly maxLength the grey branch shows 0 left. With 500 as the limit, 503 characters
        // shows red text saying 3 over.
        if (s.length() <= activity.maxLength) {
            activity.hintView.setTextColor(Color.parseColor("#777777"));//#777777
            activity.hintView
                    .setText("还能输入" + (activity.maxLength - s.length()) + "个字");
        } else {
            activity.hintView.setTextColor(Color.RED);
            activity.hintView.setText("超出了" + (s.length() - activity.maxLength)
                    + "个字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
