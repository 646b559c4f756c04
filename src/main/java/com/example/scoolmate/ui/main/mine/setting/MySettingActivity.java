/*
 * Settings screen that builds a fixed array of menu items, shows them through SettingMenuAdapter
 * and hands taps to MenuItemClickListener. That listener reads menuItems, adapter and
 * clearCacheDialog from this class. The activity also serves as the confirm listener for the
 * clear-cache dialog. initViews must run before initListeners, which sets the adapter on menuList.
 */
package com.example.scoolmate.ui.main.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.SettingMenuAdapter;
import com.example.scoolmate.base.TitleBarActivity;
import com.example.scoolmate.bean.MyFunctionItem;
import com.example.scoolmate.ui.main.mine.MyLabelActivity;
import com.example.scoolmate.widget.CancelActivityDialog;

public class MySettingActivity extends TitleBarActivity implements View.OnClickListener {
	private ListView menuList;

	SettingMenuAdapter adapter;

	MyFunctionItem[] menuItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mine);
		initViews();
		initListeners();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		menuList = (ListView) findViewById(R.id.mine_list);
	}

	@Override
	protected void initListeners() {
		titleText.setText("设置");
		menuItems = buildMenuItems();
		// The adapter uses the same array, so list positions match indexes into menuItems.
		adapter = new SettingMenuAdapter(activity, menuItems);
		menuList.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		menuList.setOnItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * Index order matters. MenuItemClickListener treats 0 as clear cache, 3 as a no-op and the
	 * last item (7) as logout, and it skips the untitled entry at 6.
	 */
	private MyFunctionItem[] buildMenuItems() {
		return new MyFunctionItem[]{new MyFunctionItem("清理缓存", -1, MyLabelActivity.class), new MyFunctionItem("关于我们", -1, AboutUsActivity.class)
				, new MyFunctionItem("意见反馈", -1, SuggestionActivity.class)
				, new MyFunctionItem("给我们好评", -1, null), new MyFunctionItem("扫一扫下载", -1, null)
				, new MyFunctionItem("修改密码", -1, ModifyPassActivity.class)
				, new MyFunctionItem(null, 0, Object.class), new MyFunctionItem("退出登录", -2, Object.class)};
	}


	CancelActivityDialog clearCacheDialog;

	/**
	 * Confirm callback of the clear-cache dialog. clearCacheDialog is assigned only when item 0 is
	 * tapped, so it is null until then.
	 */
	@Override
	public void onClick(View v) {
		if (clearCacheDialog != null) {
			clearCacheDialog.dismiss();
			showShortToast("清除成功");
		}
	}
}
