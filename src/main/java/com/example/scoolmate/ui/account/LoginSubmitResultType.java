/*
 * Gson type token whose subclass signature keeps the generic argument, so getType() returns
 * BaseResult<HashMap<String, String>> for the login reply.
 */
package com.example.scoolmate.ui.account;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class LoginSubmitResultType extends TypeToken<BaseResult<HashMap<String, String>>> {

    final LoginSubmitListener owner;

    LoginSubmitResultType(LoginSubmitListener owner) {
        this.owner = owner;
    }
}
