/*
 * Collects filter values for activities and runs the search. initViews finds the form fields, and
 * initData attaches separate click listener classes, each holding this activity, to the city,
 * time, type and confirm views. queryActivities sends a first-page query, and onMessage opens
 * FilterResultActivity with the result list and the queryActivity field only when the reply
 * succeeds and has rows. Picker choices are kept in package-private fields such as
 * selectedProvince, selectedCity and selectedDate.
 */
package com.example.scoolmate.ui.main.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.City;
import com.example.scoolmate.bean.Province;
import com.example.scoolmate.bean.QueryActivity;
import com.example.scoolmate.bean.QueryActivityResult;
import com.example.scoolmate.bean.ResultList;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.widget.WheelPicker;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import antistatic.spinnerwheel.OnWheelChangedListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FilterActivity extends TitleBarActivity {

	public final int msgSuccess = 1;
	public final int msgError = 2;
	EditText themeEdit;
	TextView cityView;
	TextView timeView;
	
	TextView typeView;
	
	
	TextView nameEdit;
	TextView phoneEdit;
	
	private Button confirmButton;
	
	private List<QueryActivityResult> results = new ArrayList<QueryActivityResult>();
	
	String queryType = "1";

	/**
	 * Pattern includes seconds and the day-of-week name, formatted with the default locale.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E");

	int selectedIndex;
	WheelPicker typePicker;
	ArrayList<Province> provinces;
	ArrayList<City> cities;
	Province selectedProvince;
	City selectedCity;
	Date selectedDate;
	ArrayList<String> options;

	/**
	 * Listener objects are created at field initialisation and hold a reference to this activity.
	 */
	OnWheelChangedListener provinceWheelListener = new FilterProvinceWheelListener(this);
	WheelPicker.OnWheelChangedListener pickerListener = new FilterAreaPickerListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_filter);

		initViews();	
		initListeners();
		initData();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onMessage(Message message) {
		// Pairs with showLoading in queryActivities, so the indicator hides on both success and
		// error.
		this.hideLoading();
		super.onMessage(message);
		switch (message.what) {
		case msgSuccess:
			// The "togerther_need_update" flag is cleared on any success message, before the
			// response code is checked.
			ActivityApplication.getInstance().putValue("togerther_need_update", false);
			BaseResultList<String, QueryActivityResult> list = (BaseResultList<String, QueryActivityResult>)message.obj;
			if (list != null && list.getResponseCode() != null
					&& list.getResponseCode().equals("0000")){
				if (list.getResultList() != null && list.getResultList().getRows() != null && list.getResultList().getRows().size() > 0){
						this.queryResult = list.getResultList();
						results = queryResult.getRows();
						if (results != null && results.size() != 0){
							Bundle data = new Bundle();
							// The forwarded query is the queryActivity field, not the argument
							// given to queryActivities, so the field must hold the same query.
							data.putSerializable("activity_reult_list", this.queryResult);
							data.putSerializable("activityresult", queryActivity);
							// The result screen opens only with at least one row; every other case
							// shows a toast instead.
							openActivity(FilterResultActivity.class, data);
						}else {
							showShortToast("查询结果为空");
						}
				}else {
					showShortToast("查询结果为空");
				}
			}else {
				showShortToast(list==null?"服务器异常":list.getResponseDesc());
			}
			break;
		case msgError:
			showShortToast("服务器异常");
			break;
		default:
			break;
		}
	}
	
	QueryActivity queryActivity;

	
	private ResultList<QueryActivityResult> queryResult;
	
	@Override
	protected void initViews() {
		super.initViews();
		themeEdit = (EditText)findViewById(R.id.register_theme);
		cityView = (TextView)findViewById(R.id.register_city);
		
		timeView = (TextView)findViewById(R.id.register_time2);
		
		typeView = (TextView)findViewById(R.id.register_activity_type);
		
		nameEdit = (EditText)findViewById(R.id.register_name);
		phoneEdit = (EditText)findViewById(R.id.register_phone);
		
		confirmButton = (Button) findViewById(R.id.register_confirm);	
	}

	@Override
	protected void initListeners() {
		titleText.setText("活动过滤");
	}

		
	// 日期选择控件响应事件
	private SlideDateTimeListener dateSetListener = new FilterDatePickedListener(this);
	private SlideDateTimePicker dateTimePicker;

	@Override
	protected void initData() {
		cityView.setOnClickListener(new FilterAreaClickListener(this));
		timeView.setOnClickListener(new FilterTimeClickListener(this));
		typeView.setOnClickListener(new FilterTypeOptionsClickListener(this));
		confirmButton.setOnClickListener(new FilterSearchClickListener(this));
	}	
	
	/**
	 * The picker is built once on first use and then reused; its initial date is the moment it was
	 * first built.
	 */
	final void showDatePicker(){
		if (dateTimePicker == null){
			dateTimePicker = new SlideDateTimePicker.Builder(this.getSupportFragmentManager())
			.setListener(this.dateSetListener)
			.setInitialDate(new Date())
			.setIs24HourTime(true)
			.build();
			
		}
		dateTimePicker.show();
	}
	
	private int pageIndex = 1;
	private int pageSize = 10;
	
	/**
	 * Always requests page 1 with pageSize rows; the pageIndex field is not used here.
	 */
	void queryActivities(QueryActivity queryActivity){
		showLoading();
		
		String postData = HttpRequestUtil.getQueryActivityDataMsg(queryActivity);

		RequestParams parmas = HttpRequestUtil.getBasicRequestData(
				SerCodeAndNo.QueryActivity2.getNo(), postData, 
				String.valueOf(this.pageSize),
				String.valueOf(1),null);

		Type type = new FilterResultTypeToken(this).getType();

		RequestController<BaseResultList<String, QueryActivityResult>> controller = new RequestController<BaseResultList<String, QueryActivityResult>>(
				activity, type, handler, msgSuccess);

		controller.loadData(HttpMethod.POST, "", parmas, simpleName);
	}

	WheelPicker cityPicker;
}
