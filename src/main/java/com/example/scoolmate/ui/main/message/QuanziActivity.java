/*
 * Shows the circle screen: a list backed by CircleAdapter with an inflated header of four category
 * tabs. initViews inflates the header and finds the tabs, initListeners sets the title and
 * attaches header and adapter, and initData hooks each tab to a listener. Each listener opens
 * XingquQuanziActivity with a "position" of 0 to 3, one per tab.
 */
package com.example.scoolmate.ui.main.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.CircleAdapter;
import com.example.scoolmate.base.TitleBarActivity;

import java.util.ArrayList;

/**
 * 我的圈子界面
 */
public class QuanziActivity extends TitleBarActivity {
  private ListView quanziList;//圈子数据集合控件
  private CircleAdapter feedAdapter;//圈子数据适配器
  private LinearLayout headerView;//圈子分类布局，包括校友圈，创业圈，运动圈，兴趣圈
  private TextView xiaoyouTab;//校友圈按钮
  private TextView chuangyeTab;//创业圈按钮
  private TextView sportTab;//运动圈按钮
  private TextView xingquTab;//兴趣圈按钮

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
    // Inflated with no parent, so it exists only through the list's addHeaderView call.
    headerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.header_view_quanzi, null);
    xiaoyouTab = (TextView) headerView.findViewById(R.id.quanzi_xiaoyou);
    chuangyeTab = (TextView) headerView.findViewById(R.id.quanzi_chuangye);
    sportTab = (TextView) headerView.findViewById(R.id.quanzi_sport);
    xingquTab = (TextView) headerView.findViewById(R.id.quanzi_xingqu);
  }

  @Override
  protected void initListeners() {
    titleText.setText("圈子");
    feedAdapter = new CircleAdapter(new ArrayList<>(), activity, R.layout.item_message_main, null);
    // Added before setAdapter, because older Android versions reject addHeaderView after an
    // adapter is set; the header also shifts list item positions by one.
    quanziList.addHeaderView(headerView);
    quanziList.setAdapter(feedAdapter);
  }

  @Override
  protected void initData() {
    //各个圈子分类按钮事件
    xiaoyouTab.setOnClickListener(new XiaoyouCategoryListener(this));
    chuangyeTab.setOnClickListener(new ChuangyeCategoryListener(this));
    sportTab.setOnClickListener(new SportCategoryListener(this));
    xingquTab.setOnClickListener(new XingquCategoryListener(this));
  }
}
