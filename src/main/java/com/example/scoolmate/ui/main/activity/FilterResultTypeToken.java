/*
 * Gson type token, held by FilterActivity, for a BaseResultList with String and
 * QueryActivityResult type arguments, readable at runtime.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryActivityResult;
import com.google.gson.reflect.TypeToken;

class FilterResultTypeToken extends TypeToken<BaseResultList<String, QueryActivityResult>> {
    final FilterActivity activity;

    FilterResultTypeToken(FilterActivity activity) {
        this.activity = activity;
    }
}
