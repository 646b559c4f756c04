/*
 * Subclassing TypeToken keeps BaseResultList<String, Share> available at runtime, so getType() can
 * give a parser the full generic reply type.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseResultList;
import com.example.scoolmate.bean.Share;
import com.google.gson.reflect.TypeToken;

class ShareListTypeToken extends TypeToken<BaseResultList<String, Share>>
{
    final ShareActivity activity;

    ShareListTypeToken(ShareActivity activity)
    {
        this.activity = activity;
    }
}
