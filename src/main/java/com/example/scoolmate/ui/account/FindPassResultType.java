/*
 * Gson type token whose subclass signature keeps the generic argument, so getType() returns
 * BaseResult<HashMap<String, String>> for parsing the reset-password reply.
 */
package com.example.scoolmate.ui.account;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class FindPassResultType extends TypeToken<BaseResult<HashMap<String, String>>> {

    final FindPassSubmitListener owner;

    FindPassResultType(FindPassSubmitListener owner) {
        this.owner = owner;
    }
}
