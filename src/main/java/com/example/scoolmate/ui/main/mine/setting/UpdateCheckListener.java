/*
 * Receives the update-check result for AboutUsActivity. It always hides the loading indicator, and
 * for status 1 it marks the version text as up to date and shows a toast.
 */
package com.example.scoolmate.ui.main.mine.setting;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckListener implements UmengUpdateListener {
    final AboutUsActivity activity;
    UpdateCheckListener(AboutUsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int statusCode, UpdateResponse updateInfo) {
        activity.hideLoading();
        switch (statusCode) {
            case 1: // has no update
                activity.versionText.setText("已是最新版本");
                activity.showShortToast("无更新");
                break;
            // Any other status only hides the loading indicator.
            default:
                break;
        }
    }
}
