/*
 * Vote publishing form with title, detail, end time, single or multiple choice, a share switch,
 * and options made of two fixed fields plus rows added at runtime. Clicks on submit, end time,
 * vote type and add-option are delegated to listener classes that read this activity's fields.
 * This class itself collects the option texts and sends the request. Removing an added row goes
 * through onClick, which expects the row's container as the clicked view's tag, and the server
 * reply returns through the handler to onMessage.
 */
package com.example.scoolmate.ui.main.activity.publish;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.example.scoolmate.bean.VoteAdd;
import com.example.scoolmate.bean.VoteAddName;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.widget.WheelPicker;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 发布--投票页面
 */
public class VotePublishActivity extends TitleBarActivity implements View.OnClickListener
{
	private Button addButton;
	TextView endTimeView, voteTypeView, detailEdit;
	EditText titleEdit, optionOneEdit, optionTwoEdit, optionInputEdit;
	CheckBox allowShareCheck;
	private SlideDateTimePicker dateTimePicker;
	WheelPicker voteTypeDialog;
	/**
	 * Holds the option rows added at runtime; collectVoteNames expects each child to be a
	 * LinearLayout containing an item_vote_name text view.
	 */
	LinearLayout optionLayout;
	ArrayList<String> voteTypes;
	/**
	 * Starts null; nothing in this class assigns it.
	 */
	Date endDate;
	
	/**
	 * MSG_SUBMIT has the same value, 1, that submitVote passes to its RequestController.
	 */
	public final int MSG_SUBMIT = 1;
	public final int MSG_ERROR = 2;
	/**
	 * Minute precision with the localized weekday appended after a colon, unlike the space used in
	 * PublishOtherActivity's pattern.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:E");
	
	int voteType = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_vote);
		
		initViews();
		initListeners();
		initData();
	}
	
	@Override
	protected void initViews()
	{
		super.initViews();
		
		optionOneEdit = (EditText) findViewById(R.id.publish_vote_note1);
		optionTwoEdit = (EditText) findViewById(R.id.publish_vote_note2);
		titleEdit = (EditText) findViewById(R.id.publish_metting_theme);
		detailEdit = (EditText) findViewById(R.id.publish_metting_detail);
		optionInputEdit = (EditText) findViewById(R.id.publish_vote_input);
		endTimeView = (TextView) findViewById(R.id.publish_metting_time);
		voteTypeView = (TextView) findViewById(R.id.publish_metting_vote_type);
		optionLayout = (LinearLayout) findViewById(R.id.publish_vote_add);
		addButton = (Button) findViewById(R.id.publish_vote_addButton);
		allowShareCheck = (CheckBox) findViewById(R.id.publish_metting_share);
	}
	
	@Override
	protected void initListeners()
	{
		titleText.setText("投票");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("发布");
	}
	
	@Override
	protected void onMessage(Message msg)
	{
		super.onMessage(msg);
		
		// Hides the loading indicator from submitVote for every message.
		hideLoading();
		
		switch (msg.what)
		{
			case MSG_SUBMIT: // 提交投票信息
				// Only an arg1 of 1 is handled; any other arg1 leaves the screen unchanged with no
				// toast.
				switch (msg.arg1)
				{
					case 1:
						BaseResult result = (BaseResult) msg.obj;
						if (result != null && result.getResponseCode().equals("0000"))
						{
							showShortToast("发布成功");
							ActivityApplication.getInstance();
							// Stores vote_need_update as true in ActivityApplication's shared
							// values before this screen closes.
							ActivityApplication.putValue("vote_need_update", true);
							finish();
						}
						else
						{
							showShortToast("发布失败");
						}
						break;
				}
				break;
			
			case MSG_ERROR: // 请求异常
				showShortToast("服务器异常");
				break;
		}
		
	}
	
	@Override
	protected void initData()
	{
		// Each listener receives this activity and works on its package-private fields.
		rightText.setOnClickListener(new VotePublishSubmitClickListener(this));
		endTimeView.setOnClickListener(new VotePublishActionClickListener(this));
		voteTypeView.setOnClickListener(new VotePublishTypeClickListener(this));
		addButton.setOnClickListener(new VotePublishAddOptionClickListener(this));
	}


	/**
	 * 展示日期时间选择器
	 */
	final void showDateTimePicker()
	{
		// Built only once, so its initial date is the time of the first call.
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
	 * Initialised with the instance, before onCreate, so the picker built in showDateTimePicker
	 * receives a non-null listener.
	 */
	private SlideDateTimeListener dateSetListener = new VotePublishDateSelectListener(this);
	/**
	 * Returns a fresh two-entry list on each call: index 0 is 单选 and index 1 is 多选.
	 */
	final ArrayList<String> getVoteTypes()
	{
		ArrayList<String> types = new ArrayList<String>();
		types.add("单选");
		types.add("多选");
		
		return types;
	}
	WheelPicker.OnWheelChangedListener voteTypeListener = new VotePublishOptionWheelListener(this);
	
	@Override
	public void onClick(View v)
	{
		// Each removable row's clicked view carries its own row container as its tag, so removing
		// it drops that option from the next collectVoteNames pass.
		LinearLayout container = (LinearLayout) v.getTag();
		optionLayout.removeView(container);
	}

	/**
	 * Builds the option list in screen order. The two fixed fields come first, each kept only when
	 * non-empty and taken untrimmed; then each added row's text is trimmed, and blank rows are
	 * skipped. For example, fixed fields 'A' and '' plus rows ' B ' and '  ' yield [A, B].
	 */
	final ArrayList<VoteAddName> collectVoteNames()
	{
		ArrayList<VoteAddName> names = new ArrayList<VoteAddName>();
		
		String name = optionOneEdit.getText().toString();
		if (name != null && !"".equals(name))
		{
			VoteAddName e = new VoteAddName();
			e.setDetail(name);
			names.add(e);
		}
		
		name = optionTwoEdit.getText().toString();
		if (name != null && !"".equals(name))
		{
			VoteAddName e = new VoteAddName();
			e.setDetail(name);
			names.add(e);
		}

		if (optionLayout.getChildCount() > 0) {
			for (int i = 0; i < optionLayout.getChildCount(); i++) {
				LinearLayout layout = (LinearLayout) optionLayout.getChildAt(i);
				TextView temp = (TextView) layout.findViewById(R.id.item_vote_name);
				if(TextUtils.isEmpty(temp.getText().toString().trim())){
					continue;
				}
				VoteAddName edit = new VoteAddName();
				edit.setDetail(temp.getText().toString().trim());
				names.add(edit);
			}
			
			return names;
		}
		
		return names;
	}
	
	void submitVote(VoteAdd voteAdd)
	{
		// The loading indicator stays visible until onMessage hides it.
		showLoading();
		
		// The VoteAdd is serialised by HttpRequestUtil and logged to both Logcat and standard
		// output before sending.
		String data = HttpRequestUtil.getAddVoteDataMsg(voteAdd);
		Log.e(VotePublishActivity.class.getSimpleName(), "发起内容 " + data);
		System.out.println("VotePublishActivity"+"发起内容 " + data);
		
		// Unlike the register request, no image bytes are attached for a vote.
		RequestParams params = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.AddVote.getNo(), data, null, null, null);
		Type type = new TypeToken<BaseResult<VoteAdd>>() {}.getType();

		// The reply is parsed as BaseResult<VoteAdd> and delivered to this activity's handler.
		RequestController<BaseResult<VoteAdd>> controller = new RequestController<BaseResult<VoteAdd>>(activity, type, handler, 1);
		controller.loadData(HttpMethod.POST, "", params, simpleName);
	}
}
