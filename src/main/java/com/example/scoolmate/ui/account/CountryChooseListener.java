/*
 * Opens the country picker from the first registration screen; the picker's result returns to that
 * screen's onActivityResult under requestCodeCountry.
 */
package com.example.scoolmate.ui.account;

import android.content.Intent;
import android.view.View;

/**
 * 选择国家
 */
class CountryChooseListener implements View.OnClickListener{

	 final RegisterOneActivity owner;
	
	CountryChooseListener(RegisterOneActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, CountryChooseActivity.class);
		owner.startActivityForResult(intent, RegisterOneActivity.requestCodeCountry);
	}
}
