/*
 * Second screen of password recovery: it reads the "mobile" extra, offers a new-password field and
 * a "完成" title-bar action wired to FindPassSubmitListener, and handles msgSuccess and msgFailed in
 * onMessage. A BaseResult with response code "0000" leads back to LoginActivity; anything else
 * shows a toast.
 */
package com.example.scoolmate.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;

public class FindPassNextActivity extends TitleBarActivity {

	/**
	 * These values equal RequestController's success and failure what codes, 0x0001 and 0x0002.
	 */
	public final int msgSuccess = 0x01;

	public final int msgFailed = 0x02;

	EditText newPassField;
	String mobile;
	
	private String pendingCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass_find_set);
		
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		newPassField = (EditText)findViewById(R.id.pass_find_next_newpass);
		// The launching intent must carry extras, since getExtras() is dereferenced directly.
		mobile = getIntent().getExtras().getString("mobile");
		
	}

	@Override
	protected void initListeners() {
		titleText.setText("忘记密码");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("完成");
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		this.hideLoading();
		switch (msg.what) {
		case msgSuccess:
			BaseResult resultMsg = (BaseResult) msg.obj;
			if (resultMsg != null && resultMsg.getResponseCode().equals("0000")) {
				showShortToast("重置密码成功");
				Intent intent = new Intent(activity, LoginActivity.class);
				// CLEAR_TOP returns to an existing LoginActivity in the task, closing the screens
				// above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				activity.finish();
			} else {
				// A missing result is reported as a server error; otherwise the server's own
				// description is shown.
				showShortToast(resultMsg == null ? "服务器异常" : resultMsg.getResponseDesc());
			}
			break;
		case msgFailed:
			showShortToast("服务器异常");
			break;
		}
	}

	@Override
	protected void initData() {
		rightText.setOnClickListener(new FindPassSubmitListener(this));
	}
}
