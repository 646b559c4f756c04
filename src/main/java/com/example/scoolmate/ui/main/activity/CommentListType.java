/*
 * Gson TypeToken for ArrayList<Comment>. CommentUpdateReceiver uses it to parse a broadcast's
 * comment JSON into a typed list, and it holds the receiver that created it.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.Comment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CommentListType extends TypeToken<ArrayList<Comment>>
{
    final CommentListFragment.CommentUpdateReceiver receiver;

    CommentListType(CommentListFragment.CommentUpdateReceiver receiver)
    {
        this.receiver = receiver;
    }
}
