/*
 * Routes taps on the message list: the first row opens QuanziActivity and each other row opens
 * TalkToFriendActivity.
 */
package com.example.scoolmate.ui.main.message;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
  final MessageFragment fragment;

  MessageItemClickListener(final MessageFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * 圈子和好友图标点击事件
   */
  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    //点击圈子Item跳到圈子界面
    if (position ==0){
      // Only position 0 goes here; positions 1, 5 and every later row take the else branch.
      fragment.openActivity(QuanziActivity.class);
    }else{
      //点击好友，列表Item跳到聊天跳到聊天界面
      fragment.openActivity(TalkToFriendActivity.class);
    }
  }
}
