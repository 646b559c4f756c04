/*
 * Title-bar screen that only inflates its layout and sets the title text, with no listeners or
 * data loading. setContentView runs first so the init steps work on the inflated layout.
 */
package com.example.scoolmate.ui.main.mine.setting;

import android.os.Bundle;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;

public class MessageNoticeActivity extends TitleBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_notice);
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();

	}

	@Override
	protected void initListeners() {
		titleText.setText("关于我们");
	}

	@Override
	protected void initData() {
	}
}
