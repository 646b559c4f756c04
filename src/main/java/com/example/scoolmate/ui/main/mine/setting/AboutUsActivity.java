/*
 * Shows the about screen and starts an update check on creation; UpdateCheckListener receives the
 * result, hides the loading indicator and may set versionText.
 */
package com.example.scoolmate.ui.main.mine.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;

public class AboutUsActivity extends TitleBarActivity {

	TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		versionText = (TextView) findViewById(R.id.publish_metting_show);
	}

	@Override
	protected void initListeners() {
		titleText.setText("关于我们");
	}

	@Override
	protected void initData() {
		showLoading();
		//版本检测
		com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
		com.umeng.update.UmengUpdateAgent.update(activity);
	}


}
