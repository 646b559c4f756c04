/*
 * Opens MineGroupsActivity when the groups label on MineFriendsActivity is clicked.
 */
package com.example.scoolmate.ui.main.message;

import android.view.View;

class OpenGroupsListener implements View.OnClickListener {
  final MineFriendsActivity activity;

  OpenGroupsListener(final MineFriendsActivity activity) {
    this.activity = activity;
  }

  /**
   * 打开MineGroupsActivity界面
   */
  @Override
  public void onClick(View v) {
    activity.openActivity(MineGroupsActivity.class);
  }
}
