/*
 * Gson type token for a BaseResult wrapping a String-to-String HashMap, used by
 * FeedbackClickListener to tell the request controller how to parse the reply.
 */
package com.example.scoolmate.ui.main.mine.setting;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class FeedbackResultType extends TypeToken<BaseResult<HashMap<String,String>>>{
    final FeedbackClickListener listener;
    FeedbackResultType(FeedbackClickListener listener){
        this.listener = listener;
    }
}
