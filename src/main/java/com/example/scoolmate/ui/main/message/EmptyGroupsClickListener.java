/*
 * Listener set on MineGroupsActivity's right title-bar button; its onClick body is empty, so a
 * click does nothing.
 */
package com.example.scoolmate.ui.main.message;

import android.view.View;

class EmptyGroupsClickListener implements View.OnClickListener {
  final MineGroupsActivity activity;

  EmptyGroupsClickListener(final MineGroupsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
  }
}
