package com.example.scoolmate.ui.main.mine.activitymanage;

import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ReplaceSignUpConfirmClickListener implements View.OnClickListener  {
	ReplaceSignUpConfirmClickListener(ReplaceSignUpActivity activity) {
		this.activity = activity;
	}

	final ReplaceSignUpActivity activity;

	@Override
	public void onClick(View v) {
		// Eleven digits, first 1, second one of 3, 4, 5 or 8: "13812345678" matches, "17012345678"
		// does not.
		Pattern p = Pattern.compile("^[1](3|4|5|8)[0-9]{9}$"); 
		String name = activity.nameEdit.getText().toString();
		String phone = activity.phoneEdit.getText().toString();
		Matcher m = p.matcher(phone); 
		// Only the first failing check shows a toast; joinActivity runs only when all pass.
		if(TextUtils.isEmpty(name)){
			activity.showShortToast("姓名不能为空");
		}else if(StringUtils.isEmpty(phone)){
			activity.showShortToast("手机号不能为空");
		}else if(!m.matches()){
			activity.showShortToast("手机号格式不正确");
		}else{
			activity.joinActivity(name, phone);
		}
	}

}
