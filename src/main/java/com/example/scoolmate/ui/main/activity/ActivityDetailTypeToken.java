/*
 * Subclassing TypeToken keeps the generic type BaseResult<HashMap<String, String>> available at
 * runtime, so getType() can hand it to a JSON parser.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ActivityDetailTypeToken extends TypeToken<BaseResult<HashMap<String, String>>>
{
    final ActivityDetailActivity activity;

    ActivityDetailTypeToken(ActivityDetailActivity activity)
    {
        this.activity = activity;
    }
}
