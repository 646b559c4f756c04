package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.Share;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

 class ShareListTypeToken2 extends TypeToken<ArrayList<Share>> {
    final ActivityShareFragment.ShareUpdateReceiver receiver;

    ShareListTypeToken2(ActivityShareFragment.ShareUpdateReceiver receiver0){
        receiver = receiver0;
    }
}
