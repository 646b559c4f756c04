package com.example.scoolmate.ui.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.scoolmate.bean.MyFunctionItem;

/**
 * Opens the activity bound to the tapped menu row. It maps a list position to menuItems[position -
 * 1], and position 0, the header, does nothing.
 */
class MineItemClickListener implements AdapterView.OnItemClickListener {

	final MineFragment fragment;

	MineItemClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(position>0){
		MyFunctionItem item = fragment.menuItems[position-1];
		// The first menu row also passes personMessage, which stays null until a user-info reply
		// arrives. Rows with no title open nothing.
		if(position==1){
			Bundle bundle =new Bundle();
			bundle.putSerializable("person_message", fragment.personMessage);
			fragment.openActivity(item.getCla(),bundle);
		} else if (item.getTitle() != null) {
			fragment.openActivity(item.getCla());
		}
		}
	}

}
