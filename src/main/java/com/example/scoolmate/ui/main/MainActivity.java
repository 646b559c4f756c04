/*
 * Hosts the three main tabs in a ViewPager kept in step with a RadioGroup. It listens for
 * message-count broadcasts and stays bound to MessageService while alive. onCreate builds the
 * views, pager adapter and listeners, registers the receiver, binds the service and shows page 0.
 * onDestroy undoes the binding and the registration with the same connection and receiver objects.
 * A second back press within two seconds broadcasts the exit action and closes the screen.
 */
package com.example.scoolmate.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.scoolmate.R;
import com.example.scoolmate.adapter.FragmentListPagerAdapter;
import com.example.scoolmate.base.BaseActivity;
import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.ui.main.activity.ActivityTabFragment;
import com.example.scoolmate.ui.main.mine.MineFragment;
import com.example.scoolmate.ui.main.news.NewsTabFragment;
import com.example.scoolmate.ui.service.MessageService;
import com.example.scoolmate.widget.CustomRadioButton;
import com.example.scoolmate.widget.ParentViewPager;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity
{
	/**
	 * Action that MessageReceiver is registered for; a broadcast with this action and a
	 * message_count extra updates the stored count and the badge.
	 */
	public static final String MESSAGE_ACTION = "com.example.scoolmate.message";
	public RadioGroup radioGroup;
	private CustomRadioButton mapButton;
	private CustomRadioButton picButton;
	private ViewPager viewPager;
	private ArrayList<Fragment> pages;
	private FragmentListPagerAdapter pagerAdapter;
	/**
	 * Created with the activity, so the same instance is passed to bindService and later to
	 * unbindService.
	 */
	private ServiceConnection serviceConnection = new MessageServiceConnection(this);
	private MessageReceiver messageReceiver;
	/**
	 * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
	 * always prompts.
	 */
	private long lastBackPressTime;

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		
		setContentView(R.layout.activity_main);
		
		initViews();
		initAdapter();
		initListeners();
		
		messageReceiver = new MessageReceiver(); // 消息处理
		IntentFilter filter = new IntentFilter(MESSAGE_ACTION);
		this.registerReceiver(messageReceiver, filter);
		// 后台消息
		bindService(new Intent(MainActivity.this, MessageService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);

		selectPage(0);
	}

	protected void initViews()
	{
		radioGroup = (RadioGroup)findViewById(R.id.main_rg);
		viewPager = (ParentViewPager)findViewById(R.id.appcenter_viewpager);
		picButton = (CustomRadioButton)findViewById(R.id.rb_pic);
	}
	
	protected void initAdapter()
	{
		pages = new ArrayList<Fragment>();
		// Page order matters: indexes 0, 1 and 2 must match rb_map, rb_manage_home and rb_pic in
		// MainCheckedChangeListener. They must also match the RadioGroup's child order used by
		// MainPageChangeListener.
		pages.add(ActivityTabFragment.newInstance("a"));
		pages.add(NewsTabFragment.newInstance("a"));
		pages.add(MineFragment.newInstance());
		viewPager.setOffscreenPageLimit(0);
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
		pagerAdapter.setFragments(pages);
		viewPager.setAdapter(pagerAdapter);
	}
	
	protected void initListeners()
	{
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		radioGroup.setOnCheckedChangeListener(new MainCheckedChangeListener(this));
	}
	
	public void selectPage(int index)
	{
		viewPager.setCurrentItem(index, true);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		unbindService(serviceConnection);
		unregisterReceiver(messageReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			// Example: after a prompt at 9000 ms, a press at 10000 ms is within 2000 ms and exits.
			// A press at 12000 ms instead prompts again and resets the time.
			if (System.currentTimeMillis() - lastBackPressTime > 2000)
			{
				Toast.makeText(this, "再按一次退出程序", 2 * 1000).show();
				lastBackPressTime = System.currentTimeMillis();
			} else
			{
				Intent intent = new Intent();
				intent.setAction(BaseActivity.EXIT_ACTION);
				MainActivity.this.sendBroadcast(intent);
				this.finish();
			}
			// Back presses are always consumed, so the system never closes the activity on the
			// first press.
			ret = true;
		} else
		{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * 消息接收器
	 */
	class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A valid count such as "3" is stored as text in UserPrefs and shown as 3 on the
			// rb_pic button. Text that is not an integer, such as "abc", changes nothing, and a
			// missing or empty extra clears the stored message.
			String count = intent.getStringExtra("message_count");

			if (!TextUtils.isEmpty(count)) {
				int number;
				try {
					number = Integer.parseInt(count);
				} catch (NumberFormatException e) {
					// Parsing happens before storing, so an unparseable value never reaches
					// UserPrefs or the badge.
					return;
				}
				UserPrefs.getPrefs().setMessage(count);
				picButton.setNeedUpdateCount(number);
			} else {
				UserPrefs.getPrefs().setMessage("");
			}

		}
	}
}
