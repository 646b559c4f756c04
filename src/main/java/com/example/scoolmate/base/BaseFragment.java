/*
 * Base fragment that mirrors BaseActivity: it passes Handler messages to onMessage through a weak
 * reference and offers launch, toast and loading-dialog shortcuts. The lifecycle sets the order:
 * onCreate stores the host activity, onCreateView takes the layout from createView, and
 * onActivityCreated calls initData and then initListeners. Both of those therefore run after the
 * view exists.
 */
package com.example.scoolmate.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.scoolmate.widget.LoadingDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {
	protected String simpleName = this.getClass().getSimpleName();
	/**
	 * Delivery goes through FragmentHandler, which calls onMessage only while this fragment is
	 * still reachable.
	 */
	protected Handler handler = new FragmentHandler(this, this);
	protected LoadingDialog loadingDialog;
	public Activity activity;

	public View rootView;

	static class WeakFragmentHandler extends Handler {
		private final WeakReference<BaseFragment> fragmentRef;

		public WeakFragmentHandler(BaseFragment reference) {
			this.fragmentRef = new WeakReference<BaseFragment>(reference);
		}

		public WeakReference<BaseFragment> getFragmentRef() {
			return fragmentRef;
		}
	}

	/**
	 * Default does nothing; subclasses override it to react to messages from the send helpers.
	 */
	protected void onMessage(Message msg){
		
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached for the helpers below; it stays null until onCreate, so the null-checked helpers
		// do nothing if called earlier.
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Whatever createView returns becomes both rootView and the fragment's view; returning
		// null leaves the fragment with no view.
		this.rootView = createView(inflater);
		return rootView;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// savedInstanceState is null on a first creation and holds the saved state after a
		// recreation.
		initData(savedInstanceState);
		initListeners();
	}

	public void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
		// Skips the launch when activity or clazz is null; bundle is optional.
		if (activity != null && clazz != null) {
			Intent intent = new Intent(activity, clazz);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			startActivity(intent);
		}
	}

	public void openActivity(Class<? extends Activity> clazz) {
		Intent intent = new Intent(activity, clazz);
		startActivity(intent);
	}

	protected void openActivityWithData(Class<? extends Activity> clazz,
			Serializable data) {
		if (activity != null && clazz != null) {
			Intent intent = new Intent(activity, clazz);
			// Same key rule as BaseActivity: the extra is stored under the target class's simple
			// name.
			intent.putExtra(clazz.getSimpleName(), data);
			startActivity(intent);
		}
	}

	protected abstract View createView(LayoutInflater inflater);

	protected abstract void initData(Bundle savedInstanceState);

	protected abstract void initListeners();

	protected void showLongToast(String info) {
		Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
	}

	protected void showShortToast(String info) {
		Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
	}

	protected void showLoading() {
		// The dialog is built with the host activity cached in onCreate, so this belongs after
		// onCreate.
		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(activity);
		loadingDialog.show();
	}

	protected void hideLoading() {
		// Has no effect when the dialog was never created.
		if (loadingDialog != null)
			loadingDialog.cancel();
	}

}
