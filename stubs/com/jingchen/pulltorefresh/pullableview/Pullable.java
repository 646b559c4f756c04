// Stand-in for jingchen's PullToRefresh (com.jingchen.pulltorefresh) Pullable: the content view
// of a PullToRefreshLayout says whether it may be pulled down (refresh) or up (load more) now.
package com.jingchen.pulltorefresh.pullableview;

public interface Pullable {

    boolean canPullDown();

    boolean canPullUp();
}
