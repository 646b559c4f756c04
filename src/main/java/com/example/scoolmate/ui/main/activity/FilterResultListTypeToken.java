/*
 * Gson type token for a BaseResultList with String and QueryActivityResult type arguments, keeping
 * that full generic type readable at runtime.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.google.gson.reflect.TypeToken;

class FilterResultListTypeToken extends TypeToken<BaseResultList<String, QueryActivityResult>> {
    final FilterResultActivity activity;

    FilterResultListTypeToken(FilterResultActivity activity) {
        this.activity = activity;
    }
}
