/*
 * Gson TypeToken for a BaseResult wrapping a HashMap of String to String. A response whose payload
 * is a flat key-value object can then be parsed with its generic types intact.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapResultType extends TypeToken<BaseResult<HashMap<String, String>>>
{
    final ActivityDetailActivity activity;

    HashMapResultType(ActivityDetailActivity activity)
    {
        this.activity = activity;
    }
}
