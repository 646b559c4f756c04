/*
 * Requests a verification code for the phone number typed on the personal-message screen. After an
 * empty check it starts the button countdown, builds the message data and basic request
 * parameters, and posts them through a RequestController tied to the activity's handler.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.text.TextUtils;
import android.view.View;

import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;

class PersonalValidateCodeClickListener implements View.OnClickListener {
	final PersonalMessageOneActivity activity;

	PersonalValidateCodeClickListener(final PersonalMessageOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The empty check uses the trimmed number, but the untrimmed text is what gets sent.
		if (TextUtils.isEmpty(this.activity.phoneEdit.getText().toString()
				.trim()))
			this.activity.showShortToast("手机号不能为空");
		else {
			// The countdown starts as soon as the request is issued, before any reply arrives.
			this.activity.codeButton.startCountDown();
			String data = HttpRequestUtil.getPhoneMassageDataMasg(
					this.activity.phoneEdit.getText().toString(), "1");
			RequestParams params = HttpRequestUtil.getBasicRequestData(
					SerCodeAndNo.ValidateCode.getNo(), data, null, null, null);
			// The token captures BaseResult<HashMap<String, String>>, so the controller gets the
			// full generic result type.
			Type type = new PersonalValidateCodeResultTypeToken(this)
					.getType();
			new RequestController(this.activity.activity, type,
					this.activity.handler, 0).loadData(HttpRequest.HttpMethod.POST, "",
					params, "");
		}
	}

}
