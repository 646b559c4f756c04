/*
 * Listener set on MineFriendsActivity's right title-bar button; its onClick body is empty, so a
 * click does nothing.
 */
package com.example.scoolmate.ui.main.message;

import android.view.View;

class EmptyFriendsClickListener implements View.OnClickListener {
  final MineFriendsActivity activity;

  EmptyFriendsClickListener(final MineFriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
  }
}
