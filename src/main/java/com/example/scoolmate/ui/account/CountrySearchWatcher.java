/*
 * Re-filters the country list after every edit of the search box and rebinds the adapter with the
 * result, so the rows on screen and owner.countries stay the same list.
 */
package com.example.scoolmate.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.scoolmate.util.FileUtils;

/**
 * 搜索国家
 */
class CountrySearchWatcher implements TextWatcher {

    final CountryChooseActivity owner;

    CountrySearchWatcher(CountryChooseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String searchKey = s.toString();
        // Filtering always starts from owner.filteredCountries rather than the previous result, so
        // deleting characters widens the matches again.
        owner.countries = FileUtils.filterByKey(owner.filteredCountries, searchKey);
        owner.bindAdapter(owner.countries);
    }

}
