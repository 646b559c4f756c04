/*
 * Shows the groups screen with a title and a right title-bar button whose listener has no action.
 * onCreate sets the layout first, then initViews makes the button visible, initListeners sets the
 * title and initData attaches the listener, in that order.
 */
package com.example.scoolmate.ui.main.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;

/**
 * 我的群组界面
 */
public class MineGroupsActivity extends TitleBarActivity {
  private TextView groupsLabel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_groups);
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
    // Reuses the same icon as the friends and message screens.
    rightButton.setVisibility(View.VISIBLE);
    rightButton.setImageResource(R.drawable.btn_message_right);
  }

  @Override
  protected void initListeners() {
    titleText.setText("群组");
  }

  @Override
  protected void initData() {
    //右侧按钮点击事件
    rightButton.setOnClickListener(new EmptyGroupsClickListener(this));
  }
}
