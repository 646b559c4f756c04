/*
 * Login screen that signs in either with a mobile number and password or with a WeChat account.
 * Server replies reach onMessage through the shared handler. There, what 1 carries a parsed reply
 * and arg1 picks the branch: 0 for password login, 1 for third-party login. A successful reply
 * saves the token in UserPrefs and opens the main screen. DownloadAvatarTask posts what 0 when it
 * finishes, which leads into loginWithThirdParty with the stored thirdPartyInfo and avatarPath. A
 * Register passed in the intent pre-fills the mobile field.
 */
package com.example.scoolmate.ui.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.BaseActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.Register;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.main.MainActivity;
import com.example.scoolmate.util.FileUtils;
import com.example.scoolmate.util.ImageCompressor;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 登陆activity
 */
public class LoginActivity extends BaseActivity{
	EditText nameEdit;
	EditText passwordEdit;
	private Button loginButton;
	private TextView registerText;
	private TextView forgetText;
	private TextView weixinText;
	/** who the phone number*/
	private Register registerData;
	/** 微信登陆配置*/
	private final String wxAppId = "YOUR_WX_APP_ID";
	private final String wxAppSecret = "YOUR_WX_APP_SECRET";
	UMSocialService umengService = UMServiceFactory.getUMSocialService("com.umeng.login");
	public final int modeMobile = 1;
	public final int modeThird = 2;
	public final int modeNone = 0;
	/** 微信登陆信息*/
	Map<String, Object> thirdPartyInfo;
	/** 微信头像本地路径*/
	String avatarPath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		// The loading indicator is hidden for every message before any branch runs.
		hideLoading();
		
		// what 0 follows the avatar download, 1 carries a server reply and 2 a failed request.
		switch(msg.what){
		//下载头像完成
		case 0:
			loginWithThirdParty(thirdPartyInfo);
			break;
		//登陆程成功
		case 1:
			switch(msg.arg1){
			//账号密码登陆
			case 0:
				 BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>)msg.obj;
				 // A null reply, or any response code other than "0000", counts as failure. The
				 // server's description is shown when a reply exists.
				 if(result==null||!result.getResponseCode().equals("0000")){
					 showShortToast(result==null?"服务器异常":result.getResponseDesc());
					 return;
				 }
				 
				 showShortToast("登录成功");
				 //记录token
				 String token = result.getResult().get("token");
				 // The chained setters record the token with the typed name and password and mark
				 // the session as not WeChat.
				 UserPrefs.getPrefs().setMemberToken(token).setUserName(nameEdit.getText().
						 toString()).setPassWord(passwordEdit.getText().toString()).setWeixinIn(false);
				 
				 openActivity(MainActivity.class);
				 // Finishing removes the login screen from the back stack, so back from the main
				 // screen does not return here.
				 activity.finish();
				break;
			//第三方登陆
			case 1:
				 BaseResult<HashMap<String, String>> thirdResult = (BaseResult<HashMap<String, String>>)msg.obj;
				 if(thirdResult==null||!thirdResult.getResponseCode().equals("0000")){
					 showShortToast(thirdResult==null?"服务器异常":thirdResult.getResponseDesc());
					 return;
				 }
				 
				 showShortToast("登录成功");
				 //得到token和是否需要完善用于信息
				 String thirdToken = thirdResult.getResult().get("token");
				 // The "register" value from the reply is stored unchanged alongside the token,
				 // with the WeChat flag set.
				 String status = thirdResult.getResult().get("register");
				 //记录token
				 UserPrefs.getPrefs().setMemberToken(thirdToken).setWeixinIn(true).setRegisterMessage(status);
				 openActivity(MainActivity.class);
				break;
			}

			break;
		//登陆失败
		case 2:
	showShortToast("服务器异常");
			break;
		}
	}

	@Override
	protected void initData() {
		
		//找回密码
		forgetText.setOnClickListener(new LoginFindPassListener(this));
		//注册
		registerText.setOnClickListener(new LoginRegisterListener(this));
		//微信登陆
		weixinText.setOnClickListener(new LoginWeixinListener(this));
		//普通登陆
		loginButton.setOnClickListener(new LoginSubmitListener(this));
	}

	/**
	 * 第三方登陆
	 * @param datas	创建第三方信息
	 */
	void loginWithThirdParty(Map<String, Object> datas) {
		showLoading();
		// In the params built next, sex becomes "1" only when the value's string form is "1", so 2
		// and 0 both become "0". datas must hold a sex entry, or its toString call throws a
		// NullPointerException.
		UserPrefs.getPrefs().setMemberToken("");
		
		//创建对应平台的消息
		String params = HttpRequestUtil.getThirdRegisterDataMasg(
				(String)datas.get("openid"),(String)datas.get("nickname"), 
				datas.get("sex").toString().equals("1")?"1":"0", (String)datas.get("province"), (String)datas.get("city"), 
				(String)datas.get("country"));
		
		// If the avatar cannot be compressed, the exception is printed and picBytes stays null, so
		// the request goes out without a picture.
		ByteArrayOutputStream bos = null;
		try {
			//头像
			bos = ImageCompressor.compress(avatarPath, activity);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		byte[] picBytes = bos==null?null:bos.toByteArray();
		
		//创建请求数据
		com.lidroid.xutils.http.RequestParams requestParams = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.loginOther.getNo(), 
				params, null, null, picBytes);
		//type
		Type type = new LoginResultToken(this).getType();
		
		//发送请求
		RequestController<BaseResult<HashMap<String, String>>> controller = new RequestController<BaseResult<HashMap<String, String>>>(activity, type, handler, 1);
		// The reply is delivered through handler to onMessage, whose arg1 1 branch reads it as a
		// BaseResult holding "token" and "register"; that is the same number passed to the
		// controller above.
		controller.loadData(HttpRequest.HttpMethod.POST, "", requestParams, simpleName);
	}

	@Override
	protected void initViews() {
		nameEdit = (EditText) findViewById(R.id.login_name);
		passwordEdit = (EditText) findViewById(R.id.login_pass);
		loginButton = (Button) findViewById(R.id.login);
		registerText = (TextView) findViewById(R.id.login_register);
		forgetText = (TextView) findViewById(R.id.login_forget);
		weixinText = (TextView) findViewById(R.id.login_register_weixin);
	}
	
	@Override
	protected void initListeners() {
		// RegisterThreeActivity passes its Register here after a successful sign-up. The mobile is
		// then pre-filled and focus moves to the password field.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			registerData = (Register) bundle.getSerializable("register");
			if(registerData!=null){
				nameEdit.setText(registerData.getMobile());
				passwordEdit.requestFocus();
			}
		}
	}

	/**
	 * 开启线程下载图片文件
	 */
	class DownloadAvatarTask implements Runnable{

		String imageUrl;
		
		public DownloadAvatarTask(String imageUrl){
			this.imageUrl = imageUrl;
		}
		
		@Override
		public void run() {
			// Runs on a separate thread, so the result is handed back only through the handler
			// message.
			Bitmap bitmap = ImageCompressor.loadBitmap(imageUrl,15000);
			//下载失败时不带头像登陆
			if(bitmap!=null){
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bo);
				// Written at quality 100 to avatarPath, which loginWithThirdParty later compresses
				// for upload.
				FileUtils.writeFile(bo.toByteArray(), avatarPath);
			}
			// Message what 0 is sent whether or not the download succeeded, so onMessage always
			// continues into loginWithThirdParty. On failure, nothing is written to avatarPath.
			handler.sendEmptyMessage(0);
		}
	}
}
