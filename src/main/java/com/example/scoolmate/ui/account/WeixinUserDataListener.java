/*
 * Handles the WeChat user-data reply. On success it records the data on LoginActivity and in
 * UserPrefs. It then either starts an avatar download on a new thread or, when no avatar URL is
 * given, hides loading and logs in with the third-party data. Failures hide loading and show a
 * toast.
 */
package com.example.scoolmate.ui.account;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.scoolmate.prefs.UserPrefs;
import com.example.scoolmate.util.ImageLoader;
import com.example.scoolmate.util.JsonUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.File;
import java.util.Map;
import java.util.Set;

/**
 * 获取用户数据监听器
 */
class WeixinUserDataListener implements SocializeListeners.UMDataListener {

    final WeixinAuthListener authListener;

    WeixinUserDataListener(WeixinAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        Toast.makeText(authListener.clickListener.owner.activity, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Only status 200 with a non-null map counts as success. Any other status is logged, the
        // loading is hidden and the user is told.
        if (status == 200 && info != null) {
            //头像实际保存路径
            authListener.clickListener.owner.avatarPath = ImageLoader.imageDir + File.separator + info.get("openid")
                    + File.separator + "headimg.jpg";

            // The avatarPath set above is imageDir/<openid>/headimg.jpg, so openid "abc" gives
            // imageDir + "/abc/headimg.jpg"; a missing openid puts "null" in the path through
            // string concatenation. thirdPartyInfo keeps the whole map for loginWithThirdParty.
            authListener.clickListener.owner.thirdPartyInfo = info;
            UserPrefs.getPrefs().setWeixinIn(true).setWeixinData(JsonUtil.getInstance().getJsonParser().toJson(info));
            // The URL is cast, so a present value must be a String; an empty value takes the
            // direct-login branch just like a missing key.
            if (info.containsKey("headimgurl") && !TextUtils.isEmpty((String) info.get("headimgurl"))) {
                // DownloadAvatarTask is an inner class of LoginActivity, hence owner.new. Loading
                // stays visible on this branch, and loginWithThirdParty is not called from this
                // method here.
                Thread thread = new Thread(authListener.clickListener.owner.new DownloadAvatarTask((String) info.get("headimgurl")));
                thread.start();
                StringBuilder sb = new StringBuilder();
                Set<String> keys = info.keySet();
                for (String key : keys) {
                    // toString is called on each value, so a null value in the map would throw a
                    // NullPointerException while building this log text.
                    sb.append(key + "=" + info.get(key).toString() + "\r\n");
                }
                Log.d("info", sb.toString());
            } else {
                authListener.clickListener.owner.hideLoading();
                //登陆到服务器
                authListener.clickListener.owner.loginWithThirdParty(authListener.clickListener.owner.thirdPartyInfo);
            }
        } else {
            Log.d("TestData", "发生错误：" + status);
            authListener.clickListener.owner.hideLoading();
            Toast.makeText(authListener.clickListener.owner.activity, "获取平台数据失败", Toast.LENGTH_SHORT).show();
        }

    }
}
