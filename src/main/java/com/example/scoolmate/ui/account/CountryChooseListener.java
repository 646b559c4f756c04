package com.example.scoolmate.ui.account;

import android.content.Intent;
import android.view.View;

/**
 * 选择国家
 */
class CountryChooseListener implements View.OnClickListener{

	 final RegisterOneActivity activity;
	
	CountryChooseListener(RegisterOneActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, CountryChooseActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
