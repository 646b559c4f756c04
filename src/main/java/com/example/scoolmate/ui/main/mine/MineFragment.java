/*
 * Builds the profile tab: a menu list whose header shows the user's photo, name and up to three
 * labels. createView finds the header views, marks them ready and calls loadData, which sends a
 * user-info request tagged 0 and a label request tagged 1 through RequestController. Replies reach
 * onMessage, which fills the header and caches each result as JSON in UserPrefs. onResume reads
 * flags stored in ActivityApplication to reload labels, redraw the header from the cached JSON, or
 * refetch both, and it sets the notice dot from the stored message value. A broadcast receiver,
 * registered in initData and unregistered in onDestroy, updates that dot while the fragment lives.
 */
package com.example.scoolmate.ui.main.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.ViewPagerAdapter;
import com.example.scoolmate.adapter.MineTabMenuAdapter;
import com.example.scoolmate.base.ActivityApplication;
import com.example.scoolmate.base.TitleBarFragment;
import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Label;
import com.example.scoolmate.bean.MyFunctionItem;
import com.example.scoolmate.bean.PersonMessage;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.net.RequestController;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.main.mine.activitymanage.MyActivityMenageActivity;
import com.example.scoolmate.ui.main.mine.setting.MySettingActivity;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.util.JsonUtil;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 我的
 * 
 */
public class MineFragment extends TitleBarFragment {
	/**
	 * Menu rows in list order. MineItemClickListener indexes this array directly, subtracting one
	 * because the header takes list position 0.
	 */
	MyFunctionItem[] menuItems; 
	private LinearLayout headerView;
	private ListView menuList; 
	
	private MineTabMenuAdapter menuAdapter;
	private Button logoutButton;
	private TextView nameText,label1Text,label2Text,label3Text;
	private LinearLayout leftContainer, rightContainer;
	private ImageView headImage;
	PersonMessage personMessage;

	public final int LOGIN_MODE = 1, GUEST_MODE = 2;
	/**
	 * viewReady and hasLoaded let loadData fetch only while visible, only once the header views
	 * exist, and only until the first reply.
	 */
	private boolean viewReady = false;
	private boolean hasLoaded;

	public static MineFragment newInstance() {
		return new MineFragment();
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_mine, null);
		super.createView(inflater);

		// Inflated without a parent and attached later through addHeaderView in initData, so every
		// menu entry sits one position after its array index.
		headerView = (LinearLayout) inflater.inflate(R.layout.header_mine, null);

		menuList = (ListView) rootView.findViewById(R.id.mine_list);

		headImage=(ImageView) headerView.findViewById(R.id.mine_info_head_img);
		nameText=(TextView) headerView.findViewById(R.id.mine_info_name);
		label1Text=(TextView) headerView.findViewById(R.id.mine_info_head_label1);
		label2Text=(TextView) headerView.findViewById(R.id.mine_info_head_label2);
		label3Text=(TextView) headerView.findViewById(R.id.mine_info_head_label3);

		// Set only after every header view is found, because the replies write into those views.
		// loadData still does nothing until the inherited visible flag is also true.
		viewReady = true;
		loadData();
		return rootView;
	}

	@Override
	protected void loadData() {
		if (visible && viewReady && !hasLoaded) {
			loadUserInfo();
			loadLabels();
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		titleText.setText("我的");
		backButton.setVisibility(View.GONE);

		// Added before setAdapter, which ListView requires on older platform levels.
		menuList.addHeaderView(headerView);

		menuItems = buildMenuItems();
		menuAdapter = new MineTabMenuAdapter(activity, menuItems);
		menuList.setAdapter(menuAdapter);
		
		// Here any non-empty value turns the dot on. onResume and the receiver also treat "0" as
		// no notice.
		if (!UserPrefs.getPrefs().getMessage().equals("")) {
			menuAdapter.setShowNotice(true);
			menuAdapter.notifyDataSetChanged();
		}

		initListeners();
		
		// Listens for the same action that MyNoticeActivity broadcasts when it opens. The receiver
		// is removed in onDestroy, through getActivity() again.
		unreadReceiver = new UnreadMessageReceiver();
		getActivity().registerReceiver(unreadReceiver, new IntentFilter("com.example.scoolmate.message"));
	}

	private UnreadMessageReceiver unreadReceiver;
	
	@Override
	protected void initListeners() {

		menuList.setOnItemClickListener(new MineItemClickListener(this));
	}

	private void loadUserInfo() {
		showLoading();
		RequestParams p = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryUserInfo.getNo(),null,null,null,null);
		Type type = new PersonMessageTypeToken(this).getType(); 
		// The reply arrives on handler, and tag 0 is handled under msg.arg1 case 0 in onMessage.
		new RequestController<BaseResult<PersonMessage>>(activity,type,handler,0).loadData(HttpMethod.POST, "", p, simpleName);
	}

	private void loadLabels() {
		RequestParams p = HttpRequestUtil.getBasicRequestData(SerCodeAndNo.QueryLabelInfo.getNo(),null,null,null,null);
		Type type = new LabelListTypeToken(this).getType(); 
		// Tag 1 routes the reply to msg.arg1 case 1 in onMessage.
		new RequestController<BaseResultList<String,Label>>(activity,type,handler,1).loadData(HttpMethod.POST, "", p, simpleName);
	}

	private MyFunctionItem[] buildMenuItems() {
			// Entries with a null title and Object.class are spacers, and MineItemClickListener
			// opens nothing for them. For example, "设置" has index 6 and sits at list position 7.
			return new MyFunctionItem[] { 
					//我的模块
					new MyFunctionItem("我的名片", R.drawable.my_icon_information,MyMessageActivity.class), 
					new MyFunctionItem("我的标签", R.drawable.my_icon_label,MyLabelActivity.class),
					new MyFunctionItem(null,0, Object.class),
					new MyFunctionItem("活动管理", R.drawable.my_icon_activity,MyActivityMenageActivity.class), 
					new MyFunctionItem("消息通知", R.drawable.my_icon_notice,MyNoticeActivity.class), 
					new MyFunctionItem(null,0, Object.class),
					new MyFunctionItem("设置", R.drawable.my_icon_set,MySettingActivity.class) 
					};
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Triggers a label reload. The flag is cleared in onMessage when the label reply comes
		// back, not here.
		if (ActivityApplication.getInstance().hasValue("label_update")) {
			if((Boolean)ActivityApplication.getValue("label_update")){
				loadLabels();
			} 
		}
		if(ActivityApplication.hasValue("person_message_update")){
			if((Boolean)ActivityApplication.getValue("person_message_update")){
				// Redraws the header from the JSON cached in UserPrefs instead of fetching. The
				// flag is cleared even when parsing yields no person.
				personMessage=JsonUtil.getInstance().getJsonParser().fromJson(UserPrefs.getPrefs().getPersonMessage(),PersonMessage.class);
				if(personMessage!=null){
					ImageLoader.getInstance().getBitmapUtils(activity).display(headImage, personMessage.getImagepath(),new ViewPagerAdapter.ImageDisplayCallback());
					nameText.setText(personMessage.getName());
				} 
				ActivityApplication.putValue("person_message_update", false);
			}
		}
		
		// The dot shows only for a stored value that is neither empty nor "0". For example, "3"
		// shows it and "0" hides it.
		if (!UserPrefs.getPrefs().getMessage().equals("")
				&& !UserPrefs.getPrefs().getMessage().equals( "0")) {
			menuAdapter.setShowNotice(true);
			menuAdapter.notifyDataSetChanged();
		}else{
			menuAdapter.setShowNotice(false);
			menuAdapter.notifyDataSetChanged();
		}
		
		// Unlike label_update, this flag is cleared right after the two requests are sent, before
		// any reply arrives.
		if (ActivityApplication.getInstance().hasValue("mine_need_update")) {
			if((Boolean)ActivityApplication.getInstance().getValue("mine_need_update")){
				loadUserInfo();
				loadLabels();
				ActivityApplication.getInstance().putValue("mine_need_update", false);
			} 
		}
		
	}
	
	/**
	 * Recomputes the dot from UserPrefs alone; the intent's extras are not read.
	 */
	class UnreadMessageReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (!UserPrefs.getPrefs().getMessage().equals("")
					&&!UserPrefs.getPrefs().getMessage().equals("0")) {
				menuAdapter.setShowNotice(true);
				menuAdapter.notifyDataSetChanged();
			}else{
				menuAdapter.setShowNotice(false);
				menuAdapter.notifyDataSetChanged();
			}
			
		}
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(unreadReceiver);
	}
	@Override 
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		// Runs for every message, so the spinner started in loadUserInfo closes on whichever reply
		// comes first.
		hideLoading();
		switch (msg.what) {
		case 1:
			// Set on any reply under what 1, failed ones included, so loadData does not fetch
			// again.
			hasLoaded = true;
			switch (msg.arg1) {
			case 0:
				BaseResult<PersonMessage> personResult = (BaseResult<PersonMessage>) msg.obj;
				// Clearing this stops onResume from later overwriting the fresh header with older
				// cached JSON.
				ActivityApplication.getInstance().putValue("person_message_update",false);
				if (personResult != null
						&& personResult.getResponseCode().equals(
								"0000")) {
					
					personMessage=personResult.getResult();
					if (null != personMessage) {
						// A null or empty image path falls back to the default head picture.
						if (null != personMessage.getImagepath() && !TextUtils.isEmpty(personMessage.getImagepath())) {
							ImageLoader.getInstance().getBitmapUtils(activity).display(headImage, personMessage.getImagepath(),new ViewPagerAdapter.ImageDisplayCallback());
						} else {
							headImage.setImageResource(R.drawable.default_loading_headportrait);
						}
						nameText.setText(personMessage.getName());
						// Cached so that onResume can redraw the header without a request.
						UserPrefs.getPrefs().setPersonMessage(JsonUtil.getInstance().getJsonParser().toJson(personResult.getResult()));
					}
				} else {
					// A null reply gives a generic server-error toast; otherwise the server's own
					// description is shown.
					showShortToast(personResult==null?"服务器异常":personResult.getResponseDesc());
				}
				break; 
			case 1:
				// Cleared before the reply is checked, so even a failed reply stops onResume from
				// reloading labels.
				ActivityApplication.getInstance().putValue("label_update",false);
				BaseResultList<String,Label> labelResult = (BaseResultList<String,Label>) msg.obj;
				if (labelResult != null
						&& labelResult.getResponseCode().equals(
								"0000")) {
					if (labelResult.getResultList() != null
							&& labelResult.getResultList().getRows() != null) {
						List<Label> labels = labelResult.getResultList().getRows();
						// The label list is cached in UserPrefs before it is shown.
						UserPrefs.getPrefs().setPersonLabel(JsonUtil.getInstance().getJsonParser().toJson(labels));
						// At most three labels are shown; a slot whose label is missing is cleared
						// and hidden.
						if (labels != null && labels.size() > 0) {
							if(!TextUtils.isEmpty(labels.get(0).getLabel())){
							label1Text.setVisibility(View.VISIBLE);
							label1Text.setText(labels.get(0).getLabel());}
						}else{label1Text.setText("");label1Text.setVisibility(View.GONE);}
						// For example, with two labels this slot shows the second one, and the
						// next test fails on size 2, so slot three is cleared and hidden.
						if(labels.size()>1&&!TextUtils.isEmpty(labels.get(1).getLabel())){
						label2Text.setVisibility(View.VISIBLE);
						label2Text.setText(labels.get(1).getLabel());}else{label2Text.setText("");label2Text.setVisibility(View.GONE);}
						if (labels.size() > 2&&!TextUtils.isEmpty(labels.get(2).getLabel())) {
							label3Text.setVisibility(View.VISIBLE);
							label3Text.setText(labels.get(2).getLabel());}else{label3Text.setText("");label3Text.setVisibility(View.GONE);}
					} else {
						// When rows are missing, the three label slots keep whatever they showed
						// before.
						showShortToast("标签为空");
					}

				} else {
					showShortToast(labelResult==null?"服务器异常":labelResult.getResponseDesc());
				}
				break;
			}
			break;

		// what 2 leaves hasLoaded false, so a later loadData call can send both requests again.
		case 2:
			showShortToast("服务器异常");
			break;
		}

	}

}
