/*
 * Gson type token for an ArrayList of Share; getType() gives the parse target to whoever builds it
 * with an ActivityShareFragment ShareUpdateReceiver.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.Share;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

 class ShareUpdateListTypeToken extends TypeToken<ArrayList<Share>> {
    final ActivityShareFragment.ShareUpdateReceiver receiver;

    ShareUpdateListTypeToken(ActivityShareFragment.ShareUpdateReceiver receiver){
        this.receiver = receiver;
    }
}
