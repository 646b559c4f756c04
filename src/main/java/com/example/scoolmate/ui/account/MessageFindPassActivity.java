/*
 * Password-recovery step that sends an SMS code to the mobile number passed in the intent and
 * checks the code the user types. Replies reach onMessage through the shared handler. what 1 with
 * arg1 0 is the send-code reply, arg1 1 is the verification reply, and what 2 is a failed request.
 * A successful verification opens FindPassNextActivity with the same mobile number. The send
 * button is told the request finished both on the send reply and on failure.
 */
package com.example.scoolmate.ui.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.widget.GetMessageButton;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;

/**
 * 通过消息找回密码
 */
public class MessageFindPassActivity extends TitleBarActivity{

	/** 展示手机号码*/
	TextView accountText;
	GetMessageButton getCodeButton;
	/** 验证码*/
	EditText codeEdit;
	private EditText usernameEdit;
	
	private String accountName;
	private String codeValue;
	
	/**
	 * handler type
	 */
	public final int typeSendCode = 1;
	public final int typeVerifyCode = 2;
	
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		hideLoading();
		
		switch(msg.what){
		//请求返回
		case 1:
			switch(msg.arg1){
			//发送验证码
			case 0:
				// The button is notified before the result is checked, so it hears back whether or
				// not sending succeeded.
				getCodeButton.onRequestFinished();
				BaseResult<String> result = (BaseResult<String>) msg.obj;
				 if(result==null||!result.getResponseCode().equals("0000")){
					 showShortToast(result==null?"服务器异常":result.getResponseDesc());
					 return;
				 }
				 showShortToast("短信易发送至"+accountText.getText().toString()+",请注意查收");
				break;	
			//校验
			case 1:
				BaseResult<String> verifyResult = (BaseResult<String>) msg.obj;
				 if(verifyResult==null||!verifyResult.getResponseCode().equals("0000")){
					 showShortToast(verifyResult==null?"服务器异常":verifyResult.getResponseDesc());
					 return;
				 }

				Bundle bundle = new Bundle();
				// The number shown came from the intent, so the next screen receives the same
				// number the code was sent to.
				bundle.putString("mobile", accountText.getText().toString());
				openActivity(FindPassNextActivity.class,bundle);
				break;
			}
			break;
			//出错
		case 2:
			// A failed request may belong to either call, so the send button is released here as
			// well.
			getCodeButton.onRequestFinished();
			showShortToast("服务器异常");
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass_find_message);
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		accountText = (TextView) findViewById(R.id.pass_find_message_account);
		codeEdit = (EditText) findViewById(R.id.modify_safe_messagecode);
		getCodeButton = (GetMessageButton) findViewById(R.id.pass_find_message_get);
		usernameEdit = (EditText) findViewById(R.id.pass_find_message_username);
	}
	
	@Override
	protected void initListeners() {
		titleText.setText("忘记密码");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("下一步");
		// The intent must carry extras with "mobile"; without extras, getExtras() returns null and
		// this line throws.
		String mobile = getIntent().getExtras().getString("mobile");
		accountText.setText(mobile);
	}

	@Override
	protected void initData() {
		// 获取验证码
		getCodeButton.setOnClickListener(new SendCodeClickListener(this));
		//下一步
		rightText.setOnClickListener(new VerifyClickListener(this));
	}
	
	/**
	 * 校验验证码
	 */
	void checkVerifyCode( String phone, String code){
		showLoading();
		//创建data消息
		String dataString = HttpRequestUtil.getCheckCheckCodeDataMsg(phone, code, "2");
		com.lidroid.xutils.http.RequestParams requestParams = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.VerifyMessage.getNo(), dataString, null, null,null);
		
		//type
		Type type = new FindPassResultToken(this).getType();
		//send request
		RequestController<BaseResult<String>> controller = new RequestController<BaseResult<String>>(activity, type, handler, 1);
		// The reply returns to onMessage's arg1 1 branch as a BaseResult<String>.
		controller.loadData(HttpRequest.HttpMethod.POST, "", requestParams,simpleName);
	}
}
