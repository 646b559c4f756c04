/*
 * Gson type token for a BaseResult wrapping a String-to-String HashMap; the subclass keeps the
 * full generic type readable at runtime for parsing.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ActivityDetailMapTypeToken extends TypeToken<BaseResult<HashMap<String, String>>> {
    final ActivityDetailActivity activity;

    ActivityDetailMapTypeToken(ActivityDetailActivity activity) {
        this.activity = activity;
    }
}
