/*
 * Password change screen. The title bar's right text acts as the confirm button,
 * ModifyPassClickListener validates the three fields and sends the request, and onMessage handles
 * the reply. initViews must run before initData because the listener reads the input fields.
 */
package com.example.scoolmate.ui.main.mine.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;

public class ModifyPassActivity extends TitleBarActivity {

	EditText oldPassInput;
	EditText newPassInput;
	EditText confirmPassInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modfy_pass);
		initViews();
		initListeners();
		initData();
	}

	/**
	 * msgResult is the what value handed to the request controller, and onMessage switches on it.
	 */
	public final int msgResult = 1;
	public final int msgError = 2;

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		hideLoading();
		switch (msg.what) {
			case msgResult:
				BaseResult result = (BaseResult) msg.obj;
				// Only response code "0000" counts as success. A null result or any other code
				// shows the server's description or a generic error, and the screen stays open.
				if (result == null || !result.getResponseCode().equals("0000")) {
					showShortToast(result==null?"服务器异常":result.getResponseDesc());
				} else {
					showShortToast("修改成功");
					activity.finish();
				}
				break;
			case msgError:
				showShortToast("服务器异常");
				break;
		}
	}

	@Override
	protected void initData() {
		rightText.setOnClickListener(new ModifyPassClickListener(this));
	}

	@Override
	protected void initViews() {
		super.initViews();
		oldPassInput = (EditText) findViewById(R.id.modify_pass_old);
		newPassInput = (EditText) findViewById(R.id.modify_pass_new);
		confirmPassInput = (EditText) findViewById(R.id.modify_pass_newConfirm);
	}

	@Override
	protected void initListeners() {
		titleText.setText("修改密码");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("确定");
	}

}
