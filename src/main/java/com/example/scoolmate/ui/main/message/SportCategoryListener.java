/*
 * Opens XingquQuanziActivity with "position" 2, which that activity maps to its third category
 * title.
 */
package com.example.scoolmate.ui.main.message;

import android.os.Bundle;
import android.view.View;

class SportCategoryListener implements View.OnClickListener {
  final QuanziActivity activity;

  SportCategoryListener(final QuanziActivity activity) {
    this.activity = activity;
  }

  /**
   * 运动圈按钮点击事件，跳到兴趣圈界面
   */
  @Override
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putInt("position", 2);
    activity.openActivity(XingquQuanziActivity.class, bundle);
  }
}
