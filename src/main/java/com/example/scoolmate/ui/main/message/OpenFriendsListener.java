/*
 * Opens MineFriendsActivity when MessageFragment's left title-bar button is clicked.
 */
package com.example.scoolmate.ui.main.message;

import android.view.View;

class OpenFriendsListener implements View.OnClickListener {
  final MessageFragment fragment;

  OpenFriendsListener(final MessageFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * 好友图标点击事件
   */
  @Override
  public void onClick(View v) {
    //跳转到好友界面
    fragment.openActivity(MineFriendsActivity.class);
  }
}
