// Stand-in for jingchen's PullToRefresh (com.jingchen.pulltorefresh) PullableListView: a ListView
// that can be pulled down when scrolled to its top and up when scrolled to its end (an empty list
// both ways); setCanPullDown(false) turns pulling down off.
package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {

    private boolean canPullDown = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    @Override
    public boolean canPullDown() {
        return canPullDown && (getCount() == 0 || !canScrollList(-1));
    }

    @Override
    public boolean canPullUp() {
        return getCount() == 0 || !canScrollList(1);
    }
}
