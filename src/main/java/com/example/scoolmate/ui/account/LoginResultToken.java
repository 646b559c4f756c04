/*
 * Gson type token: subclassing TypeToken keeps BaseResult<HashMap<String, String>> intact at
 * runtime, so getType() returns the full parameterized type.
 */
package com.example.scoolmate.ui.account;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class LoginResultToken extends TypeToken<BaseResult<HashMap<String, String>>>
{
    final LoginActivity activity;

    LoginResultToken(LoginActivity activity)
    {
        this.activity = activity;
    }
}
