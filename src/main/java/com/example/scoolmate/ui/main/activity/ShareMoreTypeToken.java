package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Share;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type for a page of shares on the "more shares" page.
 */
class ShareMoreTypeToken extends TypeToken<BaseResultList<String, Share>> {
    final ActivityDetailShareMoreActivity activity;

    ShareMoreTypeToken(ActivityDetailShareMoreActivity activity) {
        this.activity = activity;
    }
}
