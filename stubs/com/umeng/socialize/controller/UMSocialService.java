// Stand-in for the Umeng social SDK (com.umeng.socialize) UMSocialService: no network and no
// platform app. Sign-in on any platform succeeds for a stand-in account whose profile is
// STAND_IN_PROFILE (openid, nickname, sex, province, city, country, headimgurl; headimgurl empty
// unless set); sharing succeeds. Every callback runs on the main thread, status 200.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMSocialService {

    /** The stand-in account's profile, as getPlatformInfo reports it; tests may change it. */
    public static final Map<String, Object> STAND_IN_PROFILE = new LinkedHashMap<String, Object>();

    static {
        STAND_IN_PROFILE.put("openid", "standin-openid-0001");
        STAND_IN_PROFILE.put("nickname", "微信用户");
        STAND_IN_PROFILE.put("sex", "1");
        STAND_IN_PROFILE.put("province", "广东");
        STAND_IN_PROFILE.put("city", "广州");
        STAND_IN_PROFILE.put("country", "中国");
        STAND_IN_PROFILE.put("headimgurl", "");
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String shareContent;

    UMSocialService() {
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        mainHandler.post(() -> {
            listener.onStart(platform);
            Bundle value = new Bundle();
            value.putString("uid", String.valueOf(STAND_IN_PROFILE.get("openid")));
            value.putString("access_token", "standin-token");
            listener.onComplete(value, platform);
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        mainHandler.post(() -> {
            listener.onStart();
            listener.onComplete(200, new LinkedHashMap<String, Object>(STAND_IN_PROFILE));
        });
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        mainHandler.post(() -> {
            listener.onStart();
            listener.onComplete(platform, 200, new SocializeEntity());
        });
    }
}
