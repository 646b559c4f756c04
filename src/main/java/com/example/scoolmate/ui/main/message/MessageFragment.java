/*
 * Builds the message tab: a title bar with a friends button on the left and a popup button on the
 * right, over a list backed by MessageAdapter. createView inflates the layout and finds the list,
 * then initData styles the title bar, attaches an empty adapter and wires listeners, so it relies
 * on createView having run first. ShowPopupListener stores a MessagePopupMenu in popupMenu and
 * registers this fragment for its three items, and onClick here dismisses that menu.
 */
package com.example.scoolmate.ui.main.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.MessageAdapter;
import com.example.scoolmate.base.TitleBarFragment;
import com.example.scoolmate.util.DensityUtils;
import com.example.scoolmate.widget.MessagePopupMenu;

import java.util.ArrayList;

/**
 * 圈子，消息界面Fragment
 */
public class MessageFragment extends TitleBarFragment implements View.OnClickListener {
  private ListView messageList;
  private MessageAdapter messageAdapter;
  /**
   * Package-private so ShowPopupListener can replace it on each click; null until the right button
   * is first pressed.
   */
  MessagePopupMenu popupMenu;

  @Override
  public void initData(Bundle savedInstanceState) {
    //初始化消息fragment
    //设置标题栏
    titleText.setText("消息");
    backButton.setVisibility(View.VISIBLE);
    backButton.setBackgroundResource(R.drawable.btn_message_left);
    // Changes only the left margin of the existing params, turning 15dp into pixels, so the button
    // keeps its other layout rules.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)backButton.getLayoutParams();
    params.leftMargin = DensityUtils.dpToPx(activity,15.0F);
    backButton.setLayoutParams(params);
    rightButton.setVisibility(View.VISIBLE);
    rightButton.setImageResource(R.drawable.btn_message_right);

    // Starts with an empty list, so the list shows nothing until the adapter is given data.
    messageAdapter = new MessageAdapter(new ArrayList<>(), activity, R.layout.item_message_main, null);
    messageList.setAdapter(messageAdapter);
    initListeners();
  }

  @Override
  public View createView(LayoutInflater inflater) {
    // rootView is assigned before super.createView runs, so the base call already sees this
    // inflated layout.
    rootView = inflater.inflate(R.layout.fragment_message, null);
    super.createView(inflater);

    messageList = (ListView) rootView.findViewById(R.id.message_listView);
    return rootView;
  }

  @Override
  protected void loadData() {}

  /**
   * Stores the given string under the key "we" in the fragment arguments.
   */
  public static MessageFragment newInstance(String hello) {
    MessageFragment instance = new MessageFragment();
    Bundle bundle = new Bundle();
    bundle.putString("we", hello);
    instance.setArguments(bundle);
    return instance;
  }

  @Override
  protected void initListeners() {
    //好友图标点击事件
    backButton.setOnClickListener(new OpenFriendsListener(this));
    //添加图标点击事件
    rightButton.setOnClickListener(new ShowPopupListener(this));
    //圈子和好友点击事件
    messageList.setOnItemClickListener(new MessageItemClickListener(this));
  }

  /**
   * Receives clicks from all three popup items and closes the popup that ShowPopupListener last
   * opened.
   */
  @Override
  public void onClick(View v) {
    popupMenu.dismiss();
    v.getId();
  }
}
