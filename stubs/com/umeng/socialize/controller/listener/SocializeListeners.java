// Stand-in for the Umeng social SDK (com.umeng.socialize) SocializeListeners: the callbacks of
// sign-in (UMAuthListener), profile fetch (UMDataListener) and sharing (SnsPostListener).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {

    private SocializeListeners() {
    }

    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    public interface UMDataListener {
        void onStart();

        /** status 200 = success; info is the platform's profile of the signed-in user. */
        void onComplete(int status, Map<String, Object> info);
    }

    public interface SnsPostListener {
        void onStart();

        /** status 200 = shared. */
        void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
    }
}
