/*
 * Gson type token whose subclass signature keeps the generic argument, so getType() returns
 * BaseResult<HashMap<String, String>> for a reply handled by RegisterTwoActivity.
 */
package com.example.scoolmate.ui.account;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class RegisterTwoSubmitResultType extends TypeToken<BaseResult<HashMap<String, String>>> {

    final RegisterTwoActivity owner;

    RegisterTwoSubmitResultType(RegisterTwoActivity owner) {
        this.owner = owner;
    }

}
