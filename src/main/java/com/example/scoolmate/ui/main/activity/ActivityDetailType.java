/*
 * Gson TypeToken whose getType() gives the Type a Gson parser needs to read a BaseActivityDetail.
 */
package com.example.scoolmate.ui.main.activity;

import com.example.scoolmate.bean.BaseActivityDetail;
import com.google.gson.reflect.TypeToken;

class ActivityDetailType extends TypeToken<BaseActivityDetail>
{
    final ActivityDetailActivity activity;

    ActivityDetailType(ActivityDetailActivity activity)
    {
        this.activity = activity;
    }
}
