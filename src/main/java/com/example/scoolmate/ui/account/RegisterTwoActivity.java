/*
 * Second registration step. It takes the Register from the first step, lets the user request an
 * SMS code and set a password, then checks the code with the server. The send-code reply (what 1,
 * arg1 0) and the verification reply (arg1 1) come back through the handler to onMessage. A
 * successful verification adds the code and password to the Register and opens
 * RegisterThreeActivity with it. For country codes other than "+86", the code row is hidden.
 */
package com.example.scoolmate.ui.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.BaseActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.Register;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.widget.GetMessageButton;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;

/**
 * 注册中的第二个activity
 */
public class RegisterTwoActivity extends BaseActivity{

	EditText codeEdit, passwordEdit, confirmPassEdit ;
	GetMessageButton getCodeButton;
	
	private TextView backButton;
	private LinearLayout codeLayout;
	
	private Button nextButton;
	
	public final int typeSendCode = 1;
	public final int typeVerifyCode = 2;
	
	/** who the phone number*/
	Register registerInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		hideLoading();
		
		switch(msg.what){
		//请求返回
		case 1:
			switch(msg.arg1){
			case 0:
				//发送验证码
				getCodeButton.onRequestFinished();
				BaseResult<String> result = (BaseResult<String>) msg.obj;
				//发送失败
				if(result==null||!result.getResponseCode().equals("0000")){
					 showShortToast(result==null?"服务器异常":result.getResponseDesc());
					 return;
				 }
				//手机发送短信到手机
				showShortToast("短信已发送至"+registerInfo.getMobile()+",请注意查收");
				
				break;	
			//校验
			case 1:
				BaseResult<String> verifyResult = (BaseResult<String>) msg.obj;
				//验证失败
				 if(verifyResult==null||!verifyResult.getResponseCode().equals("0000")){
					 showShortToast(verifyResult==null?"服务器异常":verifyResult.getResponseDesc());
					 return;
				 }
				 
				 //验证成功，进入下一个activity,并携带信息
				 registerInfo.setCode(codeEdit.getText().toString().trim());
				 registerInfo.setPassword(passwordEdit.getText().toString().trim());
				 Bundle bundle = new Bundle();
				 bundle.putSerializable("register", registerInfo);
				 openActivity(RegisterThreeActivity.class,bundle);
				break;
			}
			break;
			//出错
		case 2:
			// A failed request may be either call, so the send button is released here too.
			getCodeButton.onRequestFinished();
			showShortToast("服务器异常");
			break;
		}
	}
	
	@Override
	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back_button);
		
		codeEdit = (EditText) findViewById(R.id.register_message);
		passwordEdit = (EditText) findViewById(R.id.register_pass);
		
		getCodeButton = (GetMessageButton) findViewById(R.id.register_get);
		confirmPassEdit = (EditText) findViewById(R.id.register_pass2);
		codeLayout = (LinearLayout) findViewById(R.id.register_linear);
		nextButton = (Button) findViewById(R.id.register_confirm);
	}
	
	@Override
	protected void initListeners() {
		//获取注册信息
		registerInfo = (Register) getIntent().getExtras().getSerializable("register");
		if(registerInfo==null){
			throw new IllegalArgumentException("register 不能为空");
		}
		
		//如果不是中国，隐藏短信验证
		if(!registerInfo.getCountryCode().equals("+86")){
			codeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		//获取验证码
		getCodeButton.setOnClickListener(new RegisterTwoSendCodeListener(this));
		
		//下一步  填信息
		nextButton.setOnClickListener(new RegisterTwoSubmitListener(this));
		
		//返回登陆
		backButton.setOnClickListener(new RegisterTwoLoginListener(this));
	}

	
	/**
	 * 校验验证码数据内容
	 */
	void checkVerifyCode( String phone, String code){
		showLoading();
		//创建data消息
		String dataString = HttpRequestUtil.getCheckCheckCodeDataMsg(phone, code, "1");
		com.lidroid.xutils.http.RequestParams requestParams = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.VerifyMessage.getNo(), dataString, null, null,null);
		
		//type
		Type type = new RegisterTwoSubmitResultType(this).getType();
		
		//send request
		RequestController<BaseResult<String>> controller = new RequestController<BaseResult<String>>(activity, type, handler, 1);
		// The reply returns to onMessage's arg1 1 branch as a BaseResult<String>.
		controller.loadData(HttpRequest.HttpMethod.POST, "", requestParams,simpleName);
	}
}
