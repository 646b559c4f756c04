/*
 * Opens CountryChooseActivity on click, launching it for a result with
 * PersonalMessageOneActivity.REQUEST_COUNTRY so the chosen code is returned to that activity's
 * onActivityResult.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.content.Intent;
import android.view.View;

import com.example.scoolmate.ui.account.CountryChooseActivity;

class CountryChooseClickListener implements View.OnClickListener {
  final PersonalMessageOneActivity activity;

  CountryChooseClickListener(final PersonalMessageOneActivity activity) {
    this.activity = activity;
  }

  /**
   * 选择区号事件监听器
   * 开始活动
   */
  @Override
  public void onClick(View v) {
    // The outer activity's activity field is the Intent context, but the launch goes through the
    // outer activity itself so the result is delivered there.
    Intent intent = new Intent(activity.activity, CountryChooseActivity.class);
    activity.startActivityForResult(intent, PersonalMessageOneActivity.REQUEST_COUNTRY);
  }
}
