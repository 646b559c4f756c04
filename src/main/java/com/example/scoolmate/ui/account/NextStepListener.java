/*
 * Validates the mobile number on the first registration screen. If it passes, the second screen
 * opens with a Register holding the number and the country code. For "+86" the trimmed number must
 * be exactly 11 characters; for any other code it must be at least 6.
 */
package com.example.scoolmate.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.bean.Register;

import java.util.regex.Pattern;

/**
 * 下一步 传phone 跳转至第二个注册界面
 */
class NextStepListener implements View.OnClickListener{

	 final RegisterOneActivity activity;
	 
	 NextStepListener(RegisterOneActivity activity){
		 this.activity = activity;
	 }
	 
	/**
	 * 判断输入的手机号是否满足条件，进入下一步
	 */
	@Override
	public void onClick(View v) {
		Pattern pattern = Pattern.compile("^[1](3|4|5|8)[0-9]{9}$"); 
		String mobileString = activity.mobileEdit.getText().toString().trim();
		String countryCode = activity.countryCodeText.getText().toString().trim();

		//规定手机号码
		pattern.matcher(mobileString);

		//判断消息
		if (TextUtils.isEmpty(mobileString)) {
			activity.showShortToast("手机号不能为空");
		} else {
			//国内校验手机号长度
			if(countryCode.equals("+86")){
				if(mobileString.length()!=11){
					activity.showShortToast("手机号格式不正确");
					return;
				}
			}else
			if(activity.mobileEdit.getText().toString().trim().length()<6){
				activity.showShortToast("手机号码长度不够");
				return;
			}
			//携带参数手机号到下一个界面
			Bundle bundle = new Bundle();
			Register register = new Register();
			register.setMobile(activity.mobileEdit.getText().toString());
			register.setCountryCode(activity.countryCodeText.getText().toString().trim());
			bundle.putSerializable("register", register);
			activity.openActivity(RegisterTwoActivity.class,bundle);
		}
	}
}
