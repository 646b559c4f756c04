/*
 * Gson type token for a BaseResultList with String and VoteCommnet type arguments, keeping the
 * full generic type readable at runtime for parsing.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.VoteCommnet;
import com.google.gson.reflect.TypeToken;

class VoteCommentListTypeToken extends TypeToken<BaseResultList<String, VoteCommnet>> {
    final ActivityVoteDetailActivity activity;

    VoteCommentListTypeToken(ActivityVoteDetailActivity activity) {
        this.activity = activity;
    }
}
