// Stand-in for xUtils 2 (com.lidroid.xutils) BitmapLoadCallBack: BitmapUtils.display reports the
// loaded bitmap (or the failure) here, on the main thread, instead of setting it on the view.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from);

    public abstract void onLoadFailed(T container, String uri, Drawable drawable);

    /** Download progress of an http(s) image; called on the main thread. */
    public void onLoading(T container, String uri, BitmapDisplayConfig config, long total,
            long current) {
    }
}
