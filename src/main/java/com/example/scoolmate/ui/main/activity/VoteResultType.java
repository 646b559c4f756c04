/*
 * Gson TypeToken for a BaseResultList of String and QueryVoteResult. requestVotes passes its type
 * to the controller so vote replies parse with their row type intact.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.QueryVoteResult;
import com.google.gson.reflect.TypeToken;

class VoteResultType extends TypeToken<BaseResultList<String, QueryVoteResult>>
{
    final VoteListFragment fragment;

    VoteResultType(VoteListFragment fragment)
    {
        this.fragment = fragment;
    }
}
