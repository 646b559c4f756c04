/*
 * Gson type token for a BaseResult wrapping QueryVotDetaileResult, keeping the full generic type
 * readable at runtime for parsing.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResult;
import com.example.scoolmate.bean.QueryVotDetaileResult;
import com.google.gson.reflect.TypeToken;

class VoteDetailTypeToken extends TypeToken<BaseResult<QueryVotDetaileResult>> {
    final ActivityVoteDetailActivity activity;

    VoteDetailTypeToken(ActivityVoteDetailActivity activity) {
        this.activity = activity;
    }
}
