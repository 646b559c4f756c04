/*
 * Shows one circle category, using QuanziActivity's layout without its tab header. initListeners
 * reads the "position" extra sent by the category listeners to choose the title, then attaches an
 * empty CircleAdapter to the list found in initViews.
 */
package com.example.scoolmate.ui.main.message;

import android.os.Bundle;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.CircleAdapter;
import com.example.scoolmate.base.TitleBarActivity;

import java.util.ArrayList;

/**
 * 各个兴趣圈界面，可以接收不同的分类来显示不同的兴趣圈
 */
public class XingquQuanziActivity extends TitleBarActivity {
  private ListView quanziList;//圈子数据集合控件
  private CircleAdapter feedAdapter;//圈子数据适配器

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_quanzi);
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
    quanziList = (ListView) findViewById(R.id.quanzi_list);
  }

  @Override
  protected void initListeners() {
    //根据上一个界面传过来的分类标识加载不同的兴趣圈
    Bundle bundle = getIntent().getExtras();
    // Values 0 to 3 match the four tabs in order; any other value leaves the title text unchanged.
    int position = bundle.getInt("position");
    if (position == 0) {
      titleText.setText("校友圈");
    } else if (position == 1) {
      titleText.setText("创业圈");
    } else if (position == 2) {
      titleText.setText("运动圈");
    } else if (position == 3) {
      titleText.setText("兴趣圈");
    }

    feedAdapter = new CircleAdapter(new ArrayList<>(), activity, R.layout.item_message_main, null);

    quanziList.setAdapter(feedAdapter);
  }

  @Override
  protected void initData() {

  }
}
