/*
 * Shows the chat screen with a fixed title; onCreate sets the layout, then initViews,
 * initListeners and initData run in order, and initData has no body.
 */
package com.example.scoolmate.ui.main.message;

import android.os.Bundle;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;

/**
 * 聊天界面
 */
public class TalkToFriendActivity extends TitleBarActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_talk_to_friend);
    initViews();
    initListeners();
    initData();
  }

  /**
   * 初始化页面
   */
  @Override
  protected void initViews() {
    super.initViews();
  }

  @Override
  protected void initListeners() {
    titleText.setText("XXX好友");
  }

  @Override
  protected void initData() {

  }
}
