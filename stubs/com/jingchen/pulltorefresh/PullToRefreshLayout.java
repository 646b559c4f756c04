// Stand-in for jingchen's PullToRefresh (com.jingchen.pulltorefresh) PullToRefreshLayout: a
// RelativeLayout whose children are, in order, the refresh_head include, a content view (Pullable)
// and the load_more include. Pulling the content down past the head's height and letting go calls
// OnRefreshListener.onRefresh; pulling it up past the footer's height calls onLoadMore. The head /
// footer stays shown until refreshFinish / loadmoreFinish, which show the result for a second.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.scoolmate.R;
import com.jingchen.pulltorefresh.pullableview.Pullable;

public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2,
            RELEASE_TO_LOAD = 3, LOADING = 4, DONE = 5;
    /** Finger travel per pixel the content moves. */
    private static final float RESISTANCE = 2f;
    private static final long RESULT_SHOWN_MS = 1000;

    private OnRefreshListener listener;
    private int state = INIT;
    private View headView, contentView, footView;
    /** Content offset from pulling down (>= 0) and from pulling up (<= 0). */
    private float pullDownY, pullUpY;
    private float downY, lastY;
    private boolean pulling;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Snaps the head out of view in a single layout pass, whereas the library scrolls it back over
     * several frames.
     */
    private final Runnable hideHead = () -> {
        pullDownY = 0;
        changeState(INIT);
        requestLayout();
    };
    private final Runnable hideFoot = () -> {
        pullUpY = 0;
        changeState(INIT);
        requestLayout();
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh: SUCCEED or FAIL is shown on the head, which then hides. */
    public void refreshFinish(int refreshResult) {
        if (state != REFRESHING || pullDownY <= 0) {
            if (state == REFRESHING) {
                changeState(INIT);
            }
            return;
        }
        state = DONE;
        show(R.id.refreshing_icon, View.GONE, 0);
        show(R.id.state_iv, View.VISIBLE, 0);
        image(R.id.state_iv, refreshResult == SUCCEED ? R.drawable.refresh_succeed : R.drawable.refresh_failed);
        text(R.id.state_tv, refreshResult == SUCCEED ? R.string.refresh_succeed : R.string.refresh_fail);
        handler.removeCallbacks(hideHead);
        handler.postDelayed(hideHead, RESULT_SHOWN_MS);
    }

    /** Ends a load-more: SUCCEED or FAIL is shown on the footer, which then hides. */
    public void loadmoreFinish(int refreshResult) {
        if (state != LOADING || pullUpY >= 0) {
            if (state == LOADING) {
                changeState(INIT);
            }
            return;
        }
        state = DONE;
        show(R.id.loading_icon, View.GONE, 0);
        show(R.id.loadstate_iv, View.VISIBLE, 0);
        image(R.id.loadstate_iv, refreshResult == SUCCEED ? R.drawable.load_succeed : R.drawable.load_failed);
        text(R.id.loadstate_tv, refreshResult == SUCCEED ? R.string.load_succeed : R.string.load_fail);
        handler.removeCallbacks(hideFoot);
        handler.postDelayed(hideFoot, RESULT_SHOWN_MS);
    }

    private void findChildren() {
        if (contentView == null && getChildCount() >= 2) {
            headView = getChildAt(0);
            contentView = getChildAt(1);
            // With only two children this stub has no footer and never allows pull-up, whereas the
            // library takes the third child as the footer without checking that it exists.
            footView = getChildCount() > 2 ? getChildAt(2) : null;
            changeState(INIT);
        }
    }

    private boolean canPullDown() {
        // A content view that is not Pullable falls back to canScrollVertically here, whereas the
        // library casts the content to Pullable without checking.
        return contentView instanceof Pullable ? ((Pullable) contentView).canPullDown()
                : contentView != null && !contentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return footView != null && (contentView instanceof Pullable ? ((Pullable) contentView).canPullUp()
                : !contentView.canScrollVertically(1));
    }

    private float refreshDist() {
        return headView != null && headView.getMeasuredHeight() > 0 ? headView.getMeasuredHeight()
                : 60 * getResources().getDisplayMetrics().density;
    }

    private float loadmoreDist() {
        return footView.getMeasuredHeight() > 0 ? footView.getMeasuredHeight()
                : 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        findChildren();
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                lastY = Float.NaN; // the next move starts from wherever the fingers are then
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = Float.isNaN(lastY) ? 0 : y - lastY;
                lastY = y;
                if (!pulling && Math.abs(y - downY) < touchSlop) {
                    break;
                }
                boolean moved = false;
                if (state != LOADING && state != DONE && pullUpY == 0
                        && (pullDownY > 0 || dy > 0 && canPullDown())) {
                    // Each move is always divided by the fixed RESISTANCE of 2 here, whereas the
                    // library's divisor grows with the distance already pulled, so long pulls get
                    // stiffer.
                    pullDownY = Math.max(0, Math.min(getMeasuredHeight(), pullDownY + dy / RESISTANCE));
                    if (state == INIT && pullDownY >= refreshDist()) {
                        changeState(RELEASE_TO_REFRESH);
                    } else if (state == RELEASE_TO_REFRESH && pullDownY < refreshDist()) {
                        changeState(INIT);
                    }
                    moved = true;
                } else if (state != REFRESHING && state != DONE && pullDownY == 0
                        && (pullUpY < 0 || dy < 0 && canPullUp())) {
                    pullUpY = Math.min(0, Math.max(-getMeasuredHeight(), pullUpY + dy / RESISTANCE));
                    if (state == INIT && -pullUpY >= loadmoreDist()) {
                        changeState(RELEASE_TO_LOAD);
                    } else if (state == RELEASE_TO_LOAD && -pullUpY < loadmoreDist()) {
                        changeState(INIT);
                    }
                    moved = true;
                }
                if (moved && !pulling) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (moved) {
                    requestLayout();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return pulling || super.dispatchTouchEvent(ev);
    }

    /**
     * The content jumps to its resting offset in one layout, whereas the library animates this
     * spring-back.
     */
    private void release() {
        pulling = false;
        if (state == RELEASE_TO_REFRESH) {
            changeState(REFRESHING);
            pullDownY = refreshDist();
            requestLayout();
            if (listener != null) {
                listener.onRefresh(this);
            }
            return;
        }
        if (state == RELEASE_TO_LOAD) {
            changeState(LOADING);
            pullUpY = -loadmoreDist();
            requestLayout();
            if (listener != null) {
                listener.onLoadMore(this);
            }
            return;
        }
        if (state == REFRESHING) {
            pullDownY = refreshDist();
        } else if (state == LOADING) {
            pullUpY = -loadmoreDist();
        } else if (state != DONE) {
            pullDownY = 0;
            pullUpY = 0;
        }
        requestLayout();
    }

    private void changeState(int to) {
        state = to;
        switch (to) {
            case INIT:
                show(R.id.pull_icon, View.VISIBLE, 0);
                show(R.id.refreshing_icon, View.GONE, 0);
                show(R.id.state_iv, View.GONE, 0);
                text(R.id.state_tv, R.string.pull_to_refresh);
                show(R.id.pullup_icon, View.VISIBLE, 0);
                show(R.id.loading_icon, View.GONE, 0);
                show(R.id.loadstate_iv, View.GONE, 0);
                text(R.id.loadstate_tv, R.string.pullup_to_load);
                break;
            case RELEASE_TO_REFRESH:
                show(R.id.pull_icon, View.VISIBLE, R.anim.reverse_anim);
                text(R.id.state_tv, R.string.release_to_refresh);
                break;
            case REFRESHING:
                show(R.id.pull_icon, View.GONE, 0);
                show(R.id.refreshing_icon, View.VISIBLE, R.anim.rotating);
                text(R.id.state_tv, R.string.refreshing);
                break;
            case RELEASE_TO_LOAD:
                show(R.id.pullup_icon, View.VISIBLE, R.anim.reverse_anim);
                text(R.id.loadstate_tv, R.string.release_to_load);
                break;
            case LOADING:
                show(R.id.pullup_icon, View.GONE, 0);
                show(R.id.loading_icon, View.VISIBLE, R.anim.rotating);
                text(R.id.loadstate_tv, R.string.loading);
                break;
            default:
                break;
        }
    }

    private View part(int id) {
        View v = headView == null ? null : headView.findViewById(id);
        return v != null || footView == null ? v : footView.findViewById(id);
    }

    private void show(int id, int visibility, int anim) {
        View v = part(id);
        if (v != null) {
            v.clearAnimation();
            v.setVisibility(visibility);
            if (anim != 0) {
                v.startAnimation(AnimationUtils.loadAnimation(getContext(), anim));
            }
        }
    }

    private void text(int id, int stringRes) {
        View v = part(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(stringRes);
        }
    }

    private void image(int id, int drawableRes) {
        View v = part(id);
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(drawableRes);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        findChildren();
        if (contentView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int offset = (int) (pullDownY + pullUpY);
        int contentBottom = offset + contentView.getMeasuredHeight();
        if (headView != null) {
            headView.layout(0, offset - headView.getMeasuredHeight(), headView.getMeasuredWidth(), offset);
        }
        contentView.layout(0, offset, contentView.getMeasuredWidth(), contentBottom);
        if (footView != null) {
            footView.layout(0, contentBottom, footView.getMeasuredWidth(),
                    contentBottom + footView.getMeasuredHeight());
        }
    }
}
