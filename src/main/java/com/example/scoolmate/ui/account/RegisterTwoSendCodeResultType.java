/*
 * Gson type token whose subclass signature keeps the generic argument, so getType() returns
 * BaseResult<HashMap<String, String>> for the send-code reply.
 */
package com.example.scoolmate.ui.account;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class RegisterTwoSendCodeResultType extends TypeToken<BaseResult<HashMap<String, String>>> {

    final RegisterTwoSendCodeListener owner;

    RegisterTwoSendCodeResultType(RegisterTwoSendCodeListener owner) {
        this.owner = owner;
    }
}
