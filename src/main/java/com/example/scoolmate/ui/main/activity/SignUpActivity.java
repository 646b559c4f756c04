package com.example.scoolmate.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Join;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 报名: the form rows (name, phone) sit in formContainer above the confirm button. A sign-up
 * (JoinActivity) is followed by a query of the activity's sign-ups, which goes back to the detail
 * under "activity_baoming".
 */
public class SignUpActivity extends TitleBarActivity {

	ViewGroup formContainer;
	private QueryActivityResult activityResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		activityResult = (QueryActivityResult) getIntent().getSerializableExtra("activity_detail");
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		formContainer = (ViewGroup) findViewById(R.id.sign_up_linear);
	}

	@Override
	protected void initData() {
		titleText.setText("报名");
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.sign_up_confirm).setOnClickListener(new SignUpSubmitClickListener(this));
	}

	private String fieldText(int row) {
		return ((EditText) formContainer.getChildAt(row).findViewById(R.id.item_sign_text)).getText().toString().trim();
	}

	void submitJoin() {
		showLoading();
		String msg = HttpRequestUtil.getJoinActivityDataMsg(activityResult.getId(), activityResult.getActivitytype(),
				fieldText(0), "", fieldText(1));
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.JoinActivity.getNo(), msg, null, null, null);
		new RequestController<BaseResult>(activity, new SignUpResultTypeToken(this).getType(), handler, 0)
				.loadData(HttpMethod.POST, "", params, simpleName);
	}

	private void loadJoins() {
		String msg = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(activityResult.getId(), activityResult.getActivitytype());
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryActivityJoinUserInfo.getNo(), msg, null, null, null);
		new RequestController<BaseResultList<String, Join>>(activity, new SignUpJoinListTypeToken(this).getType(), handler, 1)
				.loadData(HttpMethod.POST, "", params, simpleName);
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		if (msg.what != 1) {
			hideLoading();
			showShortToast("服务器异常");
			return;
		}
		if (msg.arg1 == 0) {
			BaseResult result = (BaseResult) msg.obj;
			if ("0000".equals(result.getResponseCode())) {
				loadJoins();
			} else {
				hideLoading();
				showShortToast(result.getResponseDesc());
			}
			return;
		}
		hideLoading();
		BaseResultList joins = (BaseResultList) msg.obj;
		if ("0000".equals(joins.getResponseCode())) {
			showShortToast("报名成功");
			setResult(RESULT_OK, new Intent().putExtra("activity_baoming", joins));
			finish();
		} else {
			showShortToast(joins.getResponseDesc());
		}
	}
}
