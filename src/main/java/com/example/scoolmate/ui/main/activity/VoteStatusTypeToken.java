/*
 * Gson type token for a BaseResult wrapping a String-to-String HashMap, keeping the generic type
 * readable at runtime.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class  VoteStatusTypeToken extends TypeToken<BaseResult<HashMap<String, String>>> {

    final  ActivityVoteDetailActivity activity;

    VoteStatusTypeToken(ActivityVoteDetailActivity activity) {
        this.activity = activity;
    }
}
