/*
 * Gson type token for a BaseResult of a string-to-string map; subclassing TypeToken keeps the full
 * generic type available through getType().
 */
package com.example.scoolmate.ui.account;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class FindPassResultToken extends TypeToken<BaseResult<HashMap<String, String>>>
{

    final MessageFindPassActivity activity;

    FindPassResultToken(MessageFindPassActivity activity)
    {
        this.activity = activity;
    }
}
