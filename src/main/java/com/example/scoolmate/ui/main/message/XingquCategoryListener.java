/*
 * Opens XingquQuanziActivity with "position" 3, which that activity maps to its fourth category
 * title.
 */
package com.example.scoolmate.ui.main.message;

import android.os.Bundle;
import android.view.View;

class XingquCategoryListener implements View.OnClickListener {
  final QuanziActivity activity;

  XingquCategoryListener(final QuanziActivity activity) {
    this.activity = activity;
  }

  /**
   * 兴趣圈按钮点击事件，跳到兴趣圈界面
   */
  @Override
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putInt("position", 3);
    activity.openActivity(XingquQuanziActivity.class, bundle);
  }
}
