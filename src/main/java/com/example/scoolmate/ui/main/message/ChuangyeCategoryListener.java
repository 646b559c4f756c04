/*
 * Opens XingquQuanziActivity with "position" 1, which that activity maps to its second category
 * title; QuanziActivity attaches it to the chuangye tab.
 */
package com.example.scoolmate.ui.main.message;

import android.os.Bundle;
import android.view.View;

class ChuangyeCategoryListener implements View.OnClickListener {
  final QuanziActivity activity;

  ChuangyeCategoryListener(final QuanziActivity activity) {
    this.activity = activity;
  }

  /**
   * 创业圈按钮点击事件，跳到兴趣圈界面
   */
  @Override
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putInt("position", 1);
    activity.openActivity(XingquQuanziActivity.class, bundle);
  }
}
