/*
 * Send-button handler for the feedback screen. It checks the input length against maxLength, then
 * builds a request and posts it through RequestController. The controller is given the activity's
 * handler and msgResult, the what value that SuggestionActivity.onMessage treats as a result.
 */
package com.example.scoolmate.ui.main.mine.setting;

import android.view.View;

import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

class FeedbackClickListener implements View.OnClickListener {
	final SuggestionActivity activity;
	FeedbackClickListener(SuggestionActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			//判断数字是否大于要求的
					String input = activity.inputView.getText().toString();
					// The input is not trimmed, so spaces count and empty text is still sent.
					if (input.length() > activity.maxLength) { //提示超出限制
						// With maxLength 500, a 501-character input only shows a toast and nothing
						// is sent.
						activity.showShortToast("字数超出了" + activity.maxLength + "字");
					} else {
						// The loading indicator stays visible until onMessage hides it.
						activity.showLoading();
						String xml = HttpRequestUtil.getFeedbackDataMsg(input);
						com.lidroid.xutils.http.RequestParams data = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.AddFeedback.getNo(), xml, null,
								null, null);
						// The type token tells the controller to parse the reply as a BaseResult
						// wrapping a String-to-String map.
						Type type = new FeedbackResultType(this).getType();
						RequestController<HashMap<String, String>> controller = new RequestController<>(activity.activity, type, activity.handler, activity.msgResult);
						controller.loadData(HttpRequest.HttpMethod.POST, "", data, activity.simpleName);
					}
			}
}
