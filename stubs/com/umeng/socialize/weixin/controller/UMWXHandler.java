// Stand-in for the Umeng social SDK (com.umeng.socialize) UMWXHandler: registers WeChat with the
// SDK; the stand-in needs no registration, so addToSocialSDK does nothing.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void addToSocialSDK() {
    }
}
