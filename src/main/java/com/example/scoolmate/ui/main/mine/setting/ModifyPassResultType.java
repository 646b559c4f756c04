/*
 * Gson type token for a BaseResult wrapping a String-to-String HashMap, telling the controller
 * used by ModifyPassClickListener how to parse the reply.
 */
package com.example.scoolmate.ui.main.mine.setting;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ModifyPassResultType extends TypeToken<BaseResult<HashMap<String,String>>>{
    final ModifyPassClickListener listener;
    ModifyPassResultType(ModifyPassClickListener listener){
        this.listener = listener;
    }
}
