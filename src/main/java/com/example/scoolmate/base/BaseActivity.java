/*
 * Base activity that passes Handler messages to the overridable onMessage and finishes itself when
 * the app-wide exit broadcast arrives. It also offers shortcuts for starting activities, toasts,
 * the soft keyboard and a loading dialog. onCreate must run before the helpers, since they use the
 * activity field it sets. Subclasses implement initViews, initData and initListeners, but this
 * class never calls them itself.
 */
package com.example.scoolmate.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.example.scoolmate.widget.LoadingDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class BaseActivity extends FragmentActivity {
	public static final String EXIT_ACTION = "com.example.scoolmate.exit";
	public String simpleName = getClass().getSimpleName();
	/**
	 * Messages sent through the send helpers below are handled on the thread that built the
	 * activity and are passed on to onMessage.
	 */
	public Handler handler = new BaseActivityHandler(this, this);
	public Activity activity;
	protected LoadingDialog loadingDialog;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so an EXIT_ACTION broadcast finishes
	 * each BaseActivity that is between those two calls.
	 */
	private BroadcastReceiver exitReceiver = new FinishReceiver(this);

	/**
	 * Keeps only a weak reference to the activity; subclasses read it back through getActivityRef.
	 */
	static class WeakActivityHandler extends Handler {
		private final WeakReference<BaseActivity> activityRef;

		public WeakActivityHandler(BaseActivity reference) {
			this.activityRef = new WeakReference<BaseActivity>(reference);
		}

		public WeakReference<BaseActivity> getActivityRef() {
			return activityRef;
		}
	}

	/**
	 * Called for each message the handler receives while the activity is still reachable; by
	 * default it does nothing.
	 */
	protected void onMessage(Message msg) {

	}

	protected void sendMessage(Message msg) {
		handler.sendMessage(msg);
	}

	protected void sendMessageDelayed(Message msg, long delayMills) {
		handler.sendMessageDelayed(msg, delayMills);
	}

	protected void sendEmptyMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	protected void sendEmptyMessageDelayed(int what, long delayMills) {
		handler.sendEmptyMessageDelayed(what, delayMills);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		IntentFilter filter = new IntentFilter();
		filter.addAction(EXIT_ACTION);
		this.registerReceiver(exitReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		this.unregisterReceiver(exitReceiver);
	}

	public void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
		// Does nothing when onCreate has not yet set activity or when clazz is null; bundle is
		// optional.
		if (activity != null && clazz != null) {
			Intent intent = new Intent(activity, clazz);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			startActivity(intent);
		}
	}

	public void openActivity(Class<? extends Activity> clazz) {
		// Unlike the overload above, this one skips the null checks.
		Intent intent = new Intent(activity, clazz);
		startActivity(intent);
	}

	protected void openActivityWithData(Class<? extends Activity> clazz,
			Serializable data) {
		if (activity != null && clazz != null) {
			Intent intent = new Intent(activity, clazz);
			// The extra's key is the target class's simple name, e.g. opening DetailActivity
			// stores data under "DetailActivity", so the target must read it with that same name.
			intent.putExtra(clazz.getSimpleName(), data);
			startActivity(intent);
		}
	}

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();

	protected void showLongToast(String info) {
		Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
	}

	public void showShortToast(String info) {
		Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
	}

	protected Bundle getIntentExtras(Intent intent) {
		return (intent == null) ? null : intent.getExtras();
	}

	/**
	 * 软键盘打开关闭自动切换
	 */
	public void toggleKeyboard() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggle semantics: hides the keyboard when it is showing and forces it open otherwise.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public void showLoading() {
		// The dialog is created once on first use and reused by later calls.
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(activity);
		loadingDialog.show();
	}

	public void hideLoading() {
		// Does nothing if showLoading was never called.
		if (loadingDialog != null)
			loadingDialog.cancel();
	}
}
