/*
 * Gson TypeToken for a BaseResultList of String and Comment. getType() keeps the Comment element
 * type, so parsed rows come back as Comment objects.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Comment;
import com.google.gson.reflect.TypeToken;

class CommentResultType extends TypeToken<BaseResultList<String, Comment>>
{
    final ActivityDetailActivity activity;

    CommentResultType(ActivityDetailActivity activity)
    {
        this.activity = activity;
    }
}
