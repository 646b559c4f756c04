/*
 * A Gson TypeToken whose getType yields BaseResultList<String, Comment>, so JSON parses into that
 * generic type; it stores the ActivityDetailPinglunMoreActivity it is created with.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Comment;
import com.google.gson.reflect.TypeToken;

 class PinglunMoreJoinTypeToken extends TypeToken<BaseResultList<String,Comment>> {
         final ActivityDetailPinglunMoreActivity activity;
        PinglunMoreJoinTypeToken(ActivityDetailPinglunMoreActivity activity){
                this.activity = activity;
        }}
