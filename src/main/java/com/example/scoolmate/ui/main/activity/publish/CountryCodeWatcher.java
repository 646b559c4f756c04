/*
 * Watches a country-code text field and toggles PersonalMessageOneActivity's codeLayout after each
 * edit; only the two empty callbacks precede it.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CountryCodeWatcher implements TextWatcher {
  final PersonalMessageOneActivity activity;

  CountryCodeWatcher(final PersonalMessageOneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * The match is exact on the whole text, so "+86" shows the layout while "+1", an empty field or
   * "+86 " with a trailing space all hide it.
   */
  @Override
  public void afterTextChanged(Editable s) {
    //区号变化监听器，如果不是中国区号就不显示验证码
    if (!s.toString().equals("+86")) {
      activity.codeLayout.setVisibility(View.GONE);
    } else {
      activity.codeLayout.setVisibility(View.VISIBLE);
    }
  }
}
