/*
 * Gson TypeToken for a BaseResultList of String and Join. It holds
 * ActivityDetailPersonMoreActivity and gives the full generic type for parsing a page of joined
 * people.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Join;
import com.google.gson.reflect.TypeToken;

class PersonMoreJoinResultType extends TypeToken<BaseResultList<String, Join>>
{
    final ActivityDetailPersonMoreActivity activity;

    PersonMoreJoinResultType(ActivityDetailPersonMoreActivity activity)
    {
        this.activity = activity;
    }
}
