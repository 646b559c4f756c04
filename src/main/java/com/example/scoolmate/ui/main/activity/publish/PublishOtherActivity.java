/*
 * Advanced-options page for publishing an activity. It shows a TogetherAdd's head count, end time,
 * contact number, pay type and three verification switches, and hands date and pay-type choice to
 * separate listener classes. The end-time picker is built on first use and reused afterwards.
 * Submitting is handled by PublishOtherSubmitClickListener, which reads the package-private fields
 * declared here.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.TogetherAdd;
import com.example.scoolmate.widget.WheelPicker;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 发布活动--高级选项页面
 */
public class PublishOtherActivity extends TitleBarActivity {
	/**
	 * Package-private so the listener classes in this package can read and update these views.
	 */
	TextView endTimeView, payTypeView;
	EditText numberEdit, mobileEdit;
	CheckBox realNameCheck, mobileCheck, idCardCheck;
	private ImageView paySpinnerView;
	
	/**
	 * Built on the first showDateTimePicker call and reused afterwards.
	 */
	private SlideDateTimePicker dateTimePicker;
	/**
	 * The pay-type picker and its entries are managed by the pay-type listener classes; this class
	 * never fills them.
	 */
	WheelPicker payTypeDialog;
	ArrayList<String> payTypes;
	/**
	 * Minute precision with the localized weekday name (E) appended after a space.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm E");
	/**
	 * Starts null; nothing in this class assigns it.
	 */
	Date endDate = null;
	TogetherAdd activityAdd;
	/**
	 * Display labels for the stored pay-type codes -2 and -1.
	 */
	private final static String FREE_LABEL = "免费";
	private final static String AA_LABEL = "A-A";
	private int selectedPayType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_metting_other);
		initViews();
		initListeners();
		initData();
	}

	
	@Override
	protected void initViews()
	{
		super.initViews();
		endTimeView = (TextView) findViewById(R.id.publish_metting_endTime);
		payTypeView = (TextView) findViewById(R.id.publish_other_pay);
		numberEdit = (EditText) findViewById(R.id.publish_activity_num);
		mobileEdit = (EditText) findViewById(R.id.publish_activity_phone);
		realNameCheck = (CheckBox) findViewById(R.id.publish_activity_identiName);
		mobileCheck = (CheckBox) findViewById(R.id.publish_activity_identiPhone);
		idCardCheck = (CheckBox) findViewById(R.id.publish_activity_identiId);
		paySpinnerView = (ImageView) findViewById(R.id.publish_other_pay_spinner);
	}
	
	@Override
	protected void initListeners()
	{
		titleText.setText("高级选项");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("完成");
		Bundle bundle = getIntent().getExtras();
		// A TogetherAdd passed under "activityadd" prefills every control; without one the page starts empty.
		activityAdd = bundle == null ? null : (TogetherAdd) bundle.getSerializable("activityadd");
		// Falling back to an empty TogetherAdd keeps the getter calls below from running on a null
		// object.
		if (activityAdd == null) activityAdd = new TogetherAdd();
		numberEdit.setText(activityAdd.getNumber());
		endTimeView.setText(activityAdd.getActivityEndTime());
		mobileEdit.setText(activityAdd.getMobile());
		String payType = "";
		// Maps the pay-type code to a label: -2 shows 免费, -1 shows A-A, and any other value is
		// shown as is (for example 20 shows 20). A null code leaves the field empty.
		if(null!=activityAdd&&null!=activityAdd.getPayType()){
			if(activityAdd.getPayType().equals("-2")){
				payType = PublishOtherActivity.FREE_LABEL;
			}else if(activityAdd.getPayType().equals("-1")){
				payType = PublishOtherActivity.AA_LABEL;
			}else{
				payType = activityAdd.getPayType();
			}
		}
		payTypeView.setText(payType);
		// Each switch is on only for the exact string 1; null or any other value leaves it off.
		realNameCheck.setChecked( activityAdd.getValidationRealName()!=null
								   &&activityAdd.getValidationRealName().equals("1"));
		mobileCheck.setChecked(activityAdd.getValidationMobile()!=null
								&& activityAdd.getValidationMobile().equals("1"));
		idCardCheck.setChecked(activityAdd.getValidationIDCard()!=null
								&& activityAdd.getValidationIDCard().equals("1"));
	}
	
	@Override
	protected void initData()
	{
		// All three taps are delegated to listeners that work on this activity's package-private
		// fields.
		rightText.setOnClickListener(new PublishOtherSubmitClickListener(this));
		endTimeView.setOnClickListener(new PublishOtherActionClickListener(this));
		paySpinnerView.setOnClickListener(new PublishOtherPayTypeClickListener(this));
	}
	
	/**
	 * 展示日期时间选择器
	 */
	final void showDateTimePicker()
	{
		// Built only once, so the initial date is the time of that first build.
		if (dateTimePicker == null)
		{
			dateTimePicker = new SlideDateTimePicker.Builder(getSupportFragmentManager())
				.setListener(dateSetListener)
				.setInitialDate(new Date())
				.setIs24HourTime(true).build();
		}
		
		dateTimePicker.show();
	}
	
	/**
	 * Field initialisers run when the instance is constructed, before onCreate, so the picker
	 * built later receives a non-null listener.
	 */
	private SlideDateTimeListener dateSetListener = new PublishOtherDateSelectListener(this);
	/**
	 * Wheel listener for the pay-type picker.
	 */
	WheelPicker.OnWheelChangedListener payTypeListener = new PublishOtherPayWheelListener(this);

}
