/*
 * Feedback screen where the user types into inputView. SuggestionTextWatcher keeps hintView
 * showing how many characters are left against maxLength, the delete button empties the input, and
 * the title bar's right text sends the feedback through FeedbackClickListener. The reply arrives
 * in onMessage, which hides loading and shows the outcome. The listeners reach the views and
 * maxLength through package-private fields, so initViews must run before initData.
 */
package com.example.scoolmate.ui.main.mine.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;

public class SuggestionActivity extends TitleBarActivity {

	TextView hintView;

	EditText inputView;
	private Button deleteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);
		initViews();
		initListeners();
		initData();
	}

	/**
	 * msgResult is the what value FeedbackClickListener hands to RequestController.
	 */
	public final int msgResult = 1;
	public final int msgError = 2;

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		hideLoading();
		switch (msg.what) {
			case msgResult:
				BaseResult result = (BaseResult) msg.obj;
				// Only "0000" counts as success. On success the input is cleared, which also
				// resets the counter through the text watcher.
				if (result == null || !result.getResponseCode().equals("0000")) {
					showShortToast(result==null?"服务器异常":result.getResponseDesc());
				} else {
					showShortToast("反馈成功");
					//清空文字
					inputView.setText("");
				}
				break;
			case msgError:
				showShortToast("服务器异常");
				break;
		}
	}

	/**
	 * Used for the counter and, in FeedbackClickListener, for the length check and its toast.
	 */
	int maxLength = 500;

	@Override
	protected void initData() {
		inputView.addTextChangedListener(new SuggestionTextWatcher(this));
		rightText.setOnClickListener(new FeedbackClickListener(this));
		deleteButton.setOnClickListener(new ClearInputClickListener(this));
	}


	@Override
	protected void initViews() {
		super.initViews();
		hintView = (TextView) findViewById(R.id.suggestion_hint);
		inputView = (EditText) findViewById(R.id.suggestion);
		deleteButton = (Button) findViewById(R.id.suggestion_hint_delete);
	}

	@Override
	protected void initListeners() {
		titleText.setText("意见反馈");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("发送");
	}

}
