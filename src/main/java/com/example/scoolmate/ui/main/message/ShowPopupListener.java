/*
 * Opens the message popup anchored under MessageFragment's right button and makes that fragment
 * the listener for its three items.
 */
package com.example.scoolmate.ui.main.message;

import android.view.View;

import com.example.scoolmate.widget.MessagePopupMenu;

class ShowPopupListener implements View.OnClickListener {
  final MessageFragment fragment;

  ShowPopupListener(final MessageFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * 弹出窗口事件
   */
  @Override
  public void onClick(View v) {
    //显示popUpMenu
    fragment.popupMenu = new MessagePopupMenu(fragment.activity);
    fragment.popupMenu.show(fragment.rightButton);
    fragment.popupMenu.setFirstItemListener(fragment);
    fragment.popupMenu.setSecondItemListener(fragment);
    fragment.popupMenu.setThirdItemListener(fragment);
  }
}
