// Stand-in for xUtils 2 (com.lidroid.xutils) BitmapDisplayConfig: the display options handed to
// BitmapLoadCallBack; the stand-in has none to set.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
