/*
 * Shows the friends screen, where a 群组 label opens MineGroupsActivity and the right title-bar
 * button gets a listener with no action. onCreate sets the layout and then calls initViews,
 * initListeners and initData in that order; initData needs qunzuView from initViews, and
 * initListeners only sets the title text.
 */
package com.example.scoolmate.ui.main.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;

/**
 * 我的好友界面
 */
public class MineFriendsActivity extends TitleBarActivity {
  private TextView qunzuView;//MineGroupsActivity群组按钮

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_friends);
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
    // Must run before initData, which attaches OpenGroupsListener to this view.
    qunzuView = (TextView) findViewById(R.id.friends_qunzu);
    rightButton.setVisibility(View.VISIBLE);
    rightButton.setImageResource(R.drawable.btn_message_right);
  }

  @Override
  protected void initListeners() {
    titleText.setText("好友");
  }

  @Override
  protected void initData() {
    //群组按钮点击事件
    qunzuView.setOnClickListener(new OpenGroupsListener(this));
    //右侧按钮点击事件
    rightButton.setOnClickListener(new EmptyFriendsClickListener(this));
  }
}
