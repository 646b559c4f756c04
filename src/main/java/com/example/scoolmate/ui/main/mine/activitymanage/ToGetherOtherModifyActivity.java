/*
 * Edits an event's extra settings, namely participant number, registration end time, contact phone
 * and fee type, from the detail passed under "activity_detail". onCreate finds the views, then
 * initListeners fills them and parses the end time into endDate. initData attaches the submit, end
 * date and fee handlers, and the date picker is built lazily on first use.
 */
package com.example.scoolmate.ui.main.mine.activitymanage;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.ActivityDetailResult;
import com.example.scoolmate.bean.BaseActivityDetail;
import com.example.scoolmate.util.DateUtil;
import com.example.scoolmate.widget.WheelPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The high-end option interface to organize activities
 */
public class ToGetherOtherModifyActivity extends TitleBarActivity {

	TextView endTimeView;
	TextView payTypeView;
	EditText numEdit;
	EditText phoneEdit;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Stays null when the stored end time fails to parse.
	 */
	Date endDate = null;

	private com.github.jjobes.slidedatetimepicker.SlideDateTimePicker datePicker;

	WheelPicker wheelPicker;

	ArrayList<String> payOptions;

	private int payTypeIndex;
	/**
	 * Display labels for the fee codes: "-1" is shown as A-A and "-2" as 免费.
	 */
	private static final String splitLabel = "A-A";
	private static final String freeLabel = "免费";

	private ImageView payTypeSpinner;

	BaseActivityDetail detail;
	ActivityDetailResult detailResult;

	/**
	 * Listener objects are created with this screen at field initialization, before onCreate runs.
	 */
	WheelPicker.OnWheelChangedListener wheelListener = new ToGetherOtherWheelListener(this);

	private com.github.jjobes.slidedatetimepicker.SlideDateTimeListener dateSetListener = new ToGetherOtherDateSetListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_together_other_modify);
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		endTimeView = (TextView) findViewById(R.id.publish_metting_endTime);
		payTypeView = (TextView) findViewById(R.id.publish_other_pay);
		numEdit = (EditText) findViewById(R.id.publish_activity_num);
		phoneEdit = (EditText) findViewById(R.id.publish_other_phone);

		payTypeSpinner = (ImageView)findViewById(R.id.publish_other_pay_spinner);
	}

	@Override
	protected void initListeners() {
		titleText.setText("高级选项");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("完成");

		detail = (BaseActivityDetail) getIntent().getExtras()
				.getSerializable("activity_detail");
		// getSerializable gives null for a missing key, and the screen refuses to open without a
		// detail.
		if (detail == null)
			throw new IllegalArgumentException("details 不能为空");

		detailResult = detail.getResult();

		if (detail != null) {
			numEdit.setText(detailResult.getNumber());
			endTimeView.setText(detailResult.getActivityendtime());
			phoneEdit.setText(detailResult.getPhone());

			// Known fee codes map to their labels, and any other value is shown as it stands, e.g.
			// "30" shows 30.
			String payType = null;
			if (detailResult.getPaytype().equals("-2")) {
				payType = "免费";
			} else if (detailResult.getPaytype().equals("-1")) {
				payType = "A-A";
			} else {
				payType = detail.getResult().getPaytype();
			}
			payTypeView.setText(payType);
		}

		// A parse failure is only printed, and endDate then stays null.
		try {
			endDate = DateUtil.parseDate(detailResult.getActivityendtime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
		rightText.setOnClickListener(new ToGetherOtherSubmitClickListener(this));
		endTimeView.setOnClickListener(new ToGetherOtherEndDateClickListener(this));
		payTypeView.setOnClickListener(new ToGetherOtherFeeClickListener(this));
		
		payTypeSpinner.setOnClickListener(new ToGetherOtherFeeSpinnerClickListener(this));
	}

	// Display time picker
	final void showDatePicker() {
		// Built once and reused, so its initial date stays the time of the first call.
		if (datePicker == null) {
			datePicker = new com.github.jjobes.slidedatetimepicker.SlideDateTimePicker.Builder(
					getSupportFragmentManager()).setListener(dateSetListener)
					.setInitialDate(new Date()).setIs24HourTime(true).build();
		}
		datePicker.show();
	}
}
