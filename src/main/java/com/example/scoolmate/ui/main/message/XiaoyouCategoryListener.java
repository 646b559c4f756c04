/*
 * Opens XingquQuanziActivity with "position" 0, which that activity maps to its first category
 * title.
 */
package com.example.scoolmate.ui.main.message;

import android.os.Bundle;
import android.view.View;

class XiaoyouCategoryListener implements View.OnClickListener {
  final QuanziActivity activity;

  XiaoyouCategoryListener(final QuanziActivity activity) {
    this.activity = activity;
  }

  /**
   * 校友圈按钮点击事件，跳到兴趣圈界面
   */
  @Override
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putInt("position", 0);
    activity.openActivity(XingquQuanziActivity.class, bundle);
  }
}
