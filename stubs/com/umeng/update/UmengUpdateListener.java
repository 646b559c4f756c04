// Stand-in for the Umeng update SDK (com.umeng.update) UmengUpdateListener: told the outcome of an
// update check (status 0 update, 1 no update, 2 no Wi-Fi, 3 time-out).
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int status, UpdateResponse response);
}
