/*
 * Registration screen that shows a grid of activity circles to choose from. The grid is filled by
 * a RegisterThreeAdapter built with an image loader's BitmapUtils. Item clicks go to
 * RegisterItemClickListener.
 */
package com.example.scoolmate.ui.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.RegisterThreeAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.util.ImageLoader;

import java.util.ArrayList;

/**
 * 注册，寻找活动圈子
 */
public class RegisterFourActivity extends TitleBarActivity{

	private GridView gridView;
	private Button nextButton;
	RegisterThreeAdapter gridAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_three);
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		gridView = (GridView) findViewById(R.id.register_three_list);
		nextButton = (Button) findViewById(R.id.register_next);
	}

	@Override
	protected void initListeners() {
		titleText.setText("寻找活动圈子");

		//填充
		gridAdapter = new RegisterThreeAdapter(new ArrayList<>(), activity, R.layout.item_register_three, ImageLoader.getInstance().getBitmapUtils(activity));
		// The adapter starts from an empty list, so the grid shows no items until entries are
		// added to that adapter.
		gridView.setAdapter(gridAdapter);
	}

	@Override
	protected void initData() {
		gridView.setOnItemClickListener(new RegisterItemClickListener(this));
	}

}
