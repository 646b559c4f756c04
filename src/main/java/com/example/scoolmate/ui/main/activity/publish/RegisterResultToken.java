/*
 * Captures BaseResult<HashMap<String, String>> as a Gson TypeToken subclass, so its type keeps the
 * generic arguments for parsing a response; it also holds a PersonalMessageOneActivity reference.
 */
package com.example.scoolmate.ui.main.activity.publish;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class RegisterResultToken extends TypeToken<BaseResult<HashMap<String, String>>> {
  final PersonalMessageOneActivity activity;

  RegisterResultToken(final PersonalMessageOneActivity activity) {
    super();
    this.activity = activity;
  }
}
