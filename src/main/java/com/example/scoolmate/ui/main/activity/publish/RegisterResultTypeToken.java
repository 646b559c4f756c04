/*
 * Gson type token for BaseResult<HashMap<String,String>>, the reply type of the register request;
 * the held listener reference is not read here.
 */
package com.example.scoolmate.ui.main.activity.publish;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class RegisterResultTypeToken extends TypeToken<BaseResult<HashMap<String, String>>> {
    final RegisterClickListener outer;

    RegisterResultTypeToken(RegisterClickListener outer) {
        this.outer = outer;
    }
}
