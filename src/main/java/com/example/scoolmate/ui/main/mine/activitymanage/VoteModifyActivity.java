/*
 * Edits an existing vote passed as "queryVotDetaileResult" and posts the change. initListeners
 * fills theme, options, end time, detail, type and share flag. The first two existing options go
 * into the fixed edits, which are then disabled, and the rest go into inflated rows with hidden
 * delete buttons. collectSelects later rebuilds the option list from the screen, pairing each
 * option with the code of the existing option at the same position. submitModify posts the vote,
 * and onMessage shows the result, setting the application value "vote_need_update" on success.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.QueryVotDetaileResult;
import com.example.scoolmate.bean.VoteModify;
import com.example.scoolmate.bean.VoteSelect;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.widget.WheelPicker;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Modify the vote interface
 */
public class VoteModifyActivity extends TitleBarActivity implements
		View.OnClickListener {
	/**
	 * Holds one inflated row per option beyond the first two; collectSelects reads each row's
	 * item_vote_name text.
	 */
	LinearLayout selectContainer;
	private Button addButton;
	ArrayList<String> typeOptions;

	Date voteEndDate;
	TextView timeView;
	TextView typeView;
	TextView detailEdit;
	EditText themeEdit;
	CheckBox shareBox;

	EditText note1Edit;
	EditText note2Edit;
	EditText inputEdit;

	private com.github.jjobes.slidedatetimepicker.SlideDateTimePicker datePicker;

	WheelPicker wheelPicker;

	/**
	 * These are the values voteType takes; the field starts at singleType's value 1.
	 */
	public final int singleType = 1;
	public final int multipleType = 2;

	/**
	 * The display format appends the day of week through E; the parse format reads the stored end
	 * time, which must match "yyyy-MM-dd HH:mm:ss".
	 */
	SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:E");
	private SimpleDateFormat parseFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	int voteType = 1;

	QueryVotDetaileResult voteDetail = null;

	/**
	 * Existing options in stored order; collectSelects looks up codes by screen position in this
	 * list.
	 */
	List<VoteSelect> selects = null;

	WheelPicker.OnWheelChangedListener wheelListener = new VoteModifyWheelListener(this);

	private com.github.jjobes.slidedatetimepicker.SlideDateTimeListener dateSetListener = new VoteModifyDateSetListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_vote_modify);

		// A missing extra leaves voteDetail null, and initListeners then fills nothing.
		voteDetail = (QueryVotDetaileResult) getIntent().getExtras().getSerializable(
						"queryVotDetaileResult");

		// initViews must run first, because initListeners writes into the found views.
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void initListeners() {
		titleText.setText("修改投票");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("修改");

		if (voteDetail != null) {
			themeEdit.setText(voteDetail.getName());
			// 填入既有选项
			selects = voteDetail.getSelect();
			if (selects != null) {
				for (int i = 0; i < selects.size(); i++) {
					String detail = selects.get(i).getDetail();
					// 这里需要判断如果是已有的选项则应该置灰
					if (i == 0) {
						note1Edit.setText(detail);
						note1Edit.setEnabled(false);
					} else if (i == 1) {
						note2Edit.setText(detail);
						note2Edit.setEnabled(false);
					} else {
						// Option i, for i of 2 or more, becomes row i - 2 in selectContainer;
						// hiding delete keeps existing options on screen, and the button's tag
						// lets onClick find which row to remove.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						LinearLayout content = (LinearLayout) LayoutInflater
								.from(activity).inflate(
										R.layout.item_vote_add, null);
						TextView voteNameView = (TextView) content
								.findViewById(R.id.item_vote_name);
						Button btn = (Button) content
								.findViewById(R.id.item_vote_delete);
						voteNameView.setText(detail);
						btn.setVisibility(View.GONE);
						selectContainer.addView(content, params);
						btn.setTag(content);
					}
				}
			}

			try {
				// A parse failure leaves voteEndDate null and the time label unchanged.
				voteEndDate = parseFormat.parse(voteDetail.getEndtime());
				timeView.setText(displayFormat.format(voteEndDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			detailEdit.setText(voteDetail.getDetail());
			// Only type "2" changes the label and voteType; any other type keeps the defaults (单选, 1).
			if (voteDetail != null && "2".equals(voteDetail.getType())) {
				typeView.setText("多选");
				voteType = multipleType;
			}
			if("1".equals(voteDetail.getAllowshare())){
				shareBox.setChecked(true);
			}else{
				shareBox.setChecked(false);
			}
		}
	}

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		hideLoading();
		switch (msg.what) {
		case 1:
			switch (msg.arg1) {
			case 1:
				BaseResult result = (BaseResult) msg.obj;
				if (result != null && result.getResponseCode().equals("0000")) {
					showShortToast("修改成功");
					ActivityApplication.getInstance().putValue("vote_need_update",
							true);
					finish();
				} else {
					showShortToast("修改失败");
				}
				break;

			default:
				break;
			}
			return;

		case 2:
			showShortToast("服务器异常");
			break;
		}
	}

	@Override
	protected void initData() {
		rightText.setOnClickListener(new VoteModifySubmitClickListener(this));

		timeView.setOnClickListener(new VoteModifyEndDateClickListener(this));

		typeView.setOnClickListener(new VoteModifyTypeClickListener(this));

		addButton.setOnClickListener(new VoteModifyAddItemClickListener(this));
	}

	// Display time picker
	final void showDatePicker() {
		// Built on first use and reused, so its initial date stays the time of that first call.
		if (datePicker == null) {
			datePicker = new com.github.jjobes.slidedatetimepicker.SlideDateTimePicker.Builder(
					getSupportFragmentManager()).setListener(dateSetListener)
					.setInitialDate(new Date()).setIs24HourTime(true).build();
		}
		datePicker.show();
	}

	/**
	 * Returns a new list on each call, with 单选 at index 0 and 多选 at index 1.
	 */
	final ArrayList<String> getTypeOptions() {
		ArrayList<String> type = new ArrayList<String>();
		type.add("单选");

		type.add("多选");

		return type;
	}

	/**
	 * Expects the clicked view's tag to hold its row, as set on the row delete buttons, and
	 * removes that row from selectContainer.
	 */
	@Override
	public void onClick(View v) {
		LinearLayout content = (LinearLayout) v.getTag();
		selectContainer.removeView(content);
	}

	// Collect options
	final ArrayList<VoteSelect> collectSelects() {
		ArrayList<VoteSelect> value = new ArrayList<VoteSelect>();

		// Unlike the added rows, the fixed edits are not trimmed, so an edit holding only spaces
		// still becomes an option. An empty one is skipped, and its code is not reused.
		String select1 = note1Edit.getText().toString();
		if (select1 != null && !"".equals(select1)) {
			VoteSelect v = new VoteSelect();
			v.setDetail(select1);
			if (selects != null && 0 < selects.size()) {
				v.setCode(selects.get(0).getCode());
			}
			value.add(v);
		}

		String select2 = note2Edit.getText().toString();
		if (select2 != null && !"".equals(select2)) {
			VoteSelect v = new VoteSelect();
			v.setDetail(select2);
			if (selects != null && 1 < selects.size()) {
				v.setCode(selects.get(1).getCode());
			}
			value.add(v);
		}

		// With no rows, only the fixed-edit options are returned.
		if (selectContainer.getChildCount() <= 0) {
			return value;
		}

		// Row i takes the code of selects[i + 2] when it exists; rows beyond that go without a
		// code, as do the two fixed edits without an existing option. For example, with 3
		// existing options and one added row, row 0 gets the code of selects[2] and row 1 gets
		// none. Blank or whitespace-only rows are skipped.
		for (int i = 0; i < selectContainer.getChildCount(); i++) {
			LinearLayout content = (LinearLayout) selectContainer.getChildAt(i);
			TextView voteNameView = (TextView) content
					.findViewById(R.id.item_vote_name);
			if(!TextUtils.isEmpty(voteNameView.getText().toString().trim())){
				VoteSelect select = new VoteSelect();
				select.setDetail(voteNameView.getText().toString().trim());
				if(selects!=null&&i+2<selects.size()){
					select.setCode(selects.get(i + 2).getCode());	
				}
				value.add(select);	
			}
		}

		return value;
	}

	/**
	 * Serializes the vote, logs the JSON and posts it without image bytes; the reply goes to
	 * handler.
	 */
	void submitModify(VoteModify vote) {
		showLoading();
		String json = HttpRequestUtil.getVoteModifyDataMsg(vote);
		Log.e("VotePublishActivity", "发起内容 " + json);
		System.out.println("VotePublishActivity发起内容 " + json);
		com.lidroid.xutils.http.RequestParams params = HttpRequestUtil
				.getBasicRequestData(
						SerCodeAndNo.ModifyVote.getNo(), json,
						null, null, null);

		Type type = new VoteModifyResultTypeToken(this).getType();

		new RequestController<>(activity, type, handler, 1)
				.loadData(HttpRequest.HttpMethod.POST, "", params, simpleName);
	}

	/**
	 * Runs from onCreate before initListeners; every view that the fill and the listeners use is
	 * looked up here.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		note1Edit = (EditText) findViewById(R.id.publish_vote_note1);
		note2Edit = (EditText) findViewById(R.id.publish_vote_note2);
		themeEdit = (EditText) findViewById(R.id.publish_metting_theme);
		detailEdit = (EditText) findViewById(R.id.publish_metting_detail);

		inputEdit = (EditText) findViewById(R.id.publish_vote_input);

		timeView = (TextView) findViewById(R.id.publish_metting_time);
		typeView = (TextView) findViewById(R.id.publish_metting_vote_type);
		selectContainer = (LinearLayout) findViewById(R.id.publish_vote_add);
		addButton = (Button) findViewById(R.id.publish_vote_addButton);
		shareBox = (CheckBox)findViewById(R.id.publish_metting_share);
	}
}
