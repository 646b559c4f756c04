/*
 * Gson type token for BaseResult<HashMap<String, String>>, created by SendCodeClickListener to
 * tell RequestController how to parse the send-code reply.
 */
package com.example.scoolmate.ui.account;

import com.example.scoolmate.bean.BaseResult;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SendCodeResultToken extends TypeToken<BaseResult<HashMap<String, String>>>
{

    final SendCodeClickListener listener;

    SendCodeResultToken(SendCodeClickListener listener)
    {
        this.listener = listener;
    }
}
