/*
 * Gson type token for a BaseResultList with String and VoteSelect type arguments, keeping the full
 * generic type readable at runtime.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.VoteSelect;
import com.google.gson.reflect.TypeToken;

class VoteSelectListTypeToken extends TypeToken<BaseResultList<String, VoteSelect>> {
    final ActivityVoteDetailActivity activity;

    VoteSelectListTypeToken(ActivityVoteDetailActivity activity) {
        this.activity = activity;
    }
}
