/*
 * First registration screen, where the user picks a country and enters a mobile number. Clicking
 * the country label opens CountryChooseActivity for a result under requestCodeCountry.
 * onActivityResult then writes "+" plus the country's number into the code label and the country's
 * name into the country label. NextStepListener reads both the code label and the mobile field
 * when moving on.
 */
package com.example.scoolmate.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.BaseActivity;
import com.example.scoolmate.bean.Country;

/**
 * 注册1 选取国籍和手机号
 */
public class RegisterOneActivity extends BaseActivity{

	private TextView countryText;
	TextView countryCodeText; //国籍码
	EditText mobileEdit; //手机号
	
	private Button nextButton; //下一步按钮
	private TextView backButton;//返回登陆
	
	/**
	 * Shared with CountryChooseListener, which starts the picker with this code; onActivityResult
	 * matches on it.
	 */
	static final int  requestCodeCountry = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_one);
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back_button);
		countryText = (TextView) findViewById(R.id.register_country);
		countryCodeText = (TextView) findViewById(R.id.register_quhao);
		mobileEdit = (EditText) findViewById(R.id.register_pass2);
		nextButton = (Button) findViewById(R.id.register_confirm);
	}
	
	@Override
	protected void initListeners() {}

	@Override
	protected void initData() {
		//选择国家
		countryText.setOnClickListener(new CountryChooseListener(this));
		
		//下一步
		nextButton.setOnClickListener(new NextStepListener(this));
		
		//返回登陆
		backButton.setOnClickListener(new RegisterOneToLoginListener(this));
	}
	
	/**
	 * 选择国家后回调函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker may return no data, so data is read only for RESULT_OK. Example: a
		// country with number 86 makes the code label "+86", which turns on the 11-character rule
		// in NextStepListener.
		if(requestCode==requestCodeCountry&&resultCode==RESULT_OK){
			Country country = (Country)data.getSerializableExtra("country");
			countryCodeText.setText("+"+country.getNumber());
			countryText.setText(country.getName());
		}
	}
}
