/*
 * Receives the outcome of a social share. On errorCode 200 it turns the share activity's current
 * platform into a code string and reports the share through submitShare, using the id and type
 * from activityResult. Any other code is logged, and a toast shows that code.
 */
package com.example.scoolmate.ui.main.activity;

import android.widget.Toast;

import com.example.scoolmate.util.LogUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener
{
    final ShareActivity activity;
    
    ShareResultListener(ShareActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        
    }
    @Override
    public void onComplete(SHARE_MEDIA platform, int errorCode, SocializeEntity info) {
        if (200 == errorCode) {
        	 LogUtil.Logger.log("UMENG", "分享成功");
             // Stays null when the platform matches none of the six checked constants, and
             // submitShare then gets null. Example: WEIXIN_CIRCLE gives "2" and QZONE gives "5".
             String sharetype=null;
			// This tests activity.platform, which the board item click set before sharing, not the
			// platform argument of this callback.
			if (activity.platform == SHARE_MEDIA.WEIXIN) {
				sharetype="1";//微信
            } else if (activity.platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            	sharetype="2";//朋友圈
            } else if (activity.platform == SHARE_MEDIA.SINA) {
            	sharetype="3";//新浪
            } else if (activity.platform == SHARE_MEDIA.QQ) {
            	sharetype="4";//QQ
            } else if (activity.platform == SHARE_MEDIA.QZONE) {
            	sharetype="5";//QQ空间
            } else if (activity.platform == SHARE_MEDIA.TENCENT) {
            	sharetype="6";//腾讯微博
            }
            activity.submitShare(activity.activityResult.getId(),sharetype,activity.activityResult.getActivitytype());
        } else {
            LogUtil.Logger.log("UMENG", "分享失败");
        	Toast.makeText(activity, "分享失败[" + errorCode + "] ", Toast.LENGTH_SHORT).show();
        }
    }
}
