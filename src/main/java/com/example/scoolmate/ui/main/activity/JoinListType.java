/*
 * Gson TypeToken for ArrayList<Join>. JoinUpdateReceiver uses it to parse a broadcast's JSON into
 * a typed join list.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.Join;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class JoinListType extends TypeToken<ArrayList<Join>>
{
    final JoinListFragment.JoinUpdateReceiver receiver;

    JoinListType(JoinListFragment.JoinUpdateReceiver receiver)
    {
        this.receiver = receiver;
    }
}
