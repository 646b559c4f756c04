/*
 * Subclassing TypeToken keeps BaseResultList<String, Join> available at runtime, so getType() can
 * give a parser the generic join-list reply type.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Join;
import com.google.gson.reflect.TypeToken;

class SignUpJoinListTypeToken extends TypeToken<BaseResultList<String, Join>>
{
    final SignUpActivity activity;

    SignUpJoinListTypeToken(SignUpActivity activity)
    {
        this.activity = activity;
    }
}
