/*
 * Runs three requests in turn and tells their replies apart in onMessage by msg.arg1. 2 is the
 * rule loaded in initData, 0 is the sign-up sent by submitJoin, and 1 is the sign-up list that
 * loadJoins fetches after a successful sign-up. The loading indicator shown for the sign-up stays
 * up through that follow-up query; it is hidden only when the query ends or a step fails. Each
 * form row carries its field key as a view tag, which is how submitJoin finds the typed values.
 */
package com.example.scoolmate.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.HashMap;

/**
 * 报名: the activity's rule (QueryActivityRule) gives the form's rows, one item_sign_up row in
 * formContainer for each field it asks for, with the item_sign_button confirm button last. A sign-up
 * (JoinActivity) is followed by a query of the activity's sign-ups, which goes back to the detail
 * under "activity_baoming".
 */
public class SignUpActivity extends TitleBarActivity {

	/**
	 * Starts empty; rows and the confirm button are added only once the rule reply arrives.
	 */
	ViewGroup formContainer;
	private QueryActivityResult activityResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		// The extra must be present: initData uses its id and type right away.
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
		// Loading stays up until the rule reply, so the form cannot be used before its rows exist.
		showLoading();
		String msg = HttpRequestUtil.getQueryActivityJoinUserInfoDataMsg(activityResult.getId(), activityResult.getActivitytype());
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryActivityRule.getNo(), msg, null, null, null);
		// The 2 passed here selects the arg1 == 2 branch of onMessage; submitJoin uses 0 and
		// loadJoins 1.
		new RequestController<BaseResult>(activity, new SignUpResultTypeToken(this).getType(), handler, 2)
				.loadData(HttpMethod.POST, "", params, simpleName);
	}

	@Override
	protected void initListeners() {
		// the confirm button comes with the form: buildForm sets its listener
	}

	/** One row for each flag that is "1", the field's key on its tag, and the confirm button last. */
	private void buildForm(HashMap<String, String> rule) {
		// Each entry is rule key, row label and tag. For a rule of {validationRealName: "1",
		// validationIDCard: "0", validationMobile: "1"}, the form gets name and phone rows, and
		// submitJoin sends an empty idcard.
		String[][] fields = { { "validationRealName", "姓名", "name" }, { "validationIDCard", "身份证号", "idcard" },
				{ "validationMobile", "电话", "phone" } };
		for (String[] field : fields) {
			// Only the exact string "1" adds a row; a missing key, a null or any other value
			// leaves the field out.
			if ("1".equals(rule.get(field[0]))) {
				View row = getLayoutInflater().inflate(R.layout.item_sign_up, formContainer, false);
				((TextView) row.findViewById(R.id.item_sign_name)).setText(field[1]);
				// The tag is the key fieldText looks the row up by.
				row.setTag(field[2]);
				formContainer.addView(row);
			}
		}
		// Because a parent is given, inflate attaches the button to formContainer after the rows,
		// which is why findViewById can reach sign_up_confirm on the next line.
		getLayoutInflater().inflate(R.layout.item_sign_button, formContainer);
		findViewById(R.id.sign_up_confirm).setOnClickListener(new SignUpSubmitClickListener(this));
	}

	/** The text of the row for the field, or "" when the form has no such row. */
	private String fieldText(String field) {
		// findViewWithTag compares tags with equals, so the string keys set in buildForm match
		// here.
		View row = formContainer.findViewWithTag(field);
		return row == null ? "" : ((EditText) row.findViewById(R.id.item_sign_text)).getText().toString().trim();
	}

	void submitJoin() {
		showLoading();
		// Fields the rule left out are sent as empty strings rather than as missing keys.
		String msg = HttpRequestUtil.getJoinActivityDataMsg(activityResult.getId(), activityResult.getActivitytype(),
				fieldText("name"), fieldText("idcard"), fieldText("phone"));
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
		// A what other than 1 ends whichever step was running: loading is hidden and nothing
		// further is requested.
		if (msg.what != 1) {
			hideLoading();
			showShortToast("服务器异常");
			return;
		}
		// The rule branch returns after building the form, so it never reaches the sign-up
		// handling below.
		if (msg.arg1 == 2) {
			hideLoading();
			// A 0000 reply is expected to carry the flag map, since buildForm reads from it
			// directly.
			BaseResult<HashMap<String, String>> rule = (BaseResult<HashMap<String, String>>) msg.obj;
			if (rule != null && "0000".equals(rule.getResponseCode())) {
				buildForm(rule.getResult());
			} else {
				showShortToast(rule==null?"服务器异常":rule.getResponseDesc());
			}
			return;
		}
		if (msg.arg1 == 0) {
			BaseResult result = (BaseResult) msg.obj;
			if (result != null && "0000".equals(result.getResponseCode())) {
				// Loading is not hidden here; it stays up until the sign-up list reply, which is
				// what goes back to the caller.
				loadJoins();
			} else {
				hideLoading();
				showShortToast(result==null?"服务器异常":result.getResponseDesc());
			}
			return;
		}
		// Reached for any arg1 other than 2 and 0, which on this screen is only the loadJoins
		// reply.
		hideLoading();
		BaseResultList joins = (BaseResultList) msg.obj;
		if (joins != null && "0000".equals(joins.getResponseCode())) {
			showShortToast("报名成功");
			// The result is the list reply object itself, sent only after both the sign-up and the
			// list query returned 0000.
			setResult(RESULT_OK, new Intent().putExtra("activity_baoming", joins));
			finish();
		} else {
			showShortToast(joins==null?"服务器异常":joins.getResponseDesc());
		}
	}
}
