/*
 * Lighter activity base with no handler, exit receiver or loading dialog. It stores itself as
 * activity in onCreate for the launch and toast helpers and adds null-tolerant emptiness checks.
 * Like BaseActivity, it declares initViews, initData and initListeners without calling them.
 */
package com.example.scoolmate.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import java.io.Serializable;
import java.util.Collection;

public abstract class BasicActivity extends FragmentActivity {
	protected Activity activity;
	protected Toast toast;
	protected String simpleName = this.getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = BasicActivity.this;
	}

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract void initListeners();

	protected void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
		// Skips the launch when onCreate has not yet set activity or when clazz is null.
		if (activity != null && clazz != null) {
			Intent intent = new Intent(this.activity, clazz);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			startActivity(intent);
		}
	}

	protected void openActivity(Class<? extends Activity> clazz) {
		Intent intent = new Intent(this.activity, clazz);
		startActivity(intent);
	}

	protected void openActivityWithData(Class<? extends Activity> clazz,
			Serializable data) {
		if (activity != null && clazz != null) {
			Intent intent = new Intent(this.activity, clazz);
			// The extra's key is the target's simple name, e.g. LoginActivity.class stores data
			// under "LoginActivity".
			intent.putExtra(clazz.getSimpleName(), data);
			startActivity(intent);
		}
	}

	protected void showLongToast(String info) {
		Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
	}

	protected void showShortToast(String info) {
		Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
	}

	protected boolean isCollectionEmpty(Collection<?> collection) {
		// Null and a size of zero both count as empty.
		return (collection == null || collection.isEmpty());
	}

	protected boolean isStringEmpty(String str) {
		// Only null and "" count as empty; a string of spaces does not.
		return (str == null || str.isEmpty());
	}

}
