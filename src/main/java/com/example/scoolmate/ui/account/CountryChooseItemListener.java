/*
 * Handles a tap in the country list: it takes the Country at the tapped position, returns it as a
 * successful result under the "country" extra, and closes the chooser.
 */
package com.example.scoolmate.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.scoolmate.bean.Country;

/**
 * 选择国家列表点击事件
 */
class CountryChooseItemListener implements AdapterView.OnItemClickListener {

    final CountryChooseActivity owner;

    CountryChooseItemListener(
            CountryChooseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes owner.countries, the same list the search watcher binds to the adapter,
        // so it matches the row on screen.
        Country country = owner.countries.get(position);
        Intent intent = new Intent(owner.activity, RegisterOneActivity.class);
        intent.putExtra("country", country);
        owner.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }

}
