// Stand-in for android-spinnerwheel (antistatic.spinnerwheel) AbstractWheel: a View that shows
// visibleItems of its adapter's items around the current one (which sits in a highlighted band in
// the middle), moves between them by a vertical drag (or a tap on an item above/below) and tells
// its OnWheelChangedListeners about every change, including those made by setCurrentItem.
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends View {

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    /** Reused item views, keyed by their slot relative to the current item. */
    private final SparseArray<View> slotViews = new SparseArray<View>();
    private int itemHeight;
    /** How far the items are dragged off their rest position (px, positive = down). */
    private float dragOffset;
    private float downY, lastY;
    private boolean dragging;
    private final int touchSlop;
    private final Paint bandPaint = new Paint();
    private final Paint linePaint = new Paint();

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bandPaint.setColor(Color.argb(40, 33, 150, 243));
        linePaint.setColor(Color.rgb(33, 150, 243));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to item index (kept within the adapter's items) and notifies the listeners if it changed. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    /** Shows these items; the current item stays where it is if the new adapter has it, else goes to the last one. */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        slotViews.clear();
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View itemView(int slot, int index) {
        View view = viewAdapter.getItem(index, slotViews.get(slot), null);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        slotViews.put(slot, view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (120 * density);
        itemHeight = (int) (36 * density);
        if (itemsCount() > 0) {
            View sample = itemView(0, currentItem);
            sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = Math.max(width, sample.getMeasuredWidth());
            itemHeight = Math.max(itemHeight, sample.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight == 0) {
            return;
        }
        int width = getWidth();
        float bandTop = (getHeight() - itemHeight) / 2f;
        canvas.drawRect(0, bandTop, width, bandTop + itemHeight, bandPaint);
        canvas.drawLine(0, bandTop, width, bandTop, linePaint);
        canvas.drawLine(0, bandTop + itemHeight, width, bandTop + itemHeight, linePaint);
        int count = itemsCount();
        int reach = visibleItems / 2 + 1;
        for (int slot = -reach; slot <= reach; slot++) {
            int index = currentItem + slot;
            if (index < 0 || index >= count) {
                continue;
            }
            View item = itemView(slot, index);
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, itemHeight);
            int saved = canvas.saveLayerAlpha(0, 0, width, getHeight(), slot == 0 ? 255 : 110);
            canvas.translate(0, bandTop + slot * itemHeight + dragOffset);
            item.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0 || itemHeight == 0) {
            return super.onTouchEvent(event);
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) < touchSlop) {
                    return true;
                }
                dragging = true;
                dragBy(y - lastY);
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    float fromCentre = y - getHeight() / 2f;
                    setCurrentItem(currentItem + Math.round(fromCentre / itemHeight));
                    performClick();
                }
                // fall through: the items settle on the current one
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void dragBy(float dy) {
        dragOffset += dy;
        int half = itemHeight / 2;
        while (dragOffset > half && currentItem > 0) {
            dragOffset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (dragOffset < -half && currentItem < itemsCount() - 1) {
            dragOffset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        dragOffset = Math.max(-half, Math.min(half, dragOffset));
        invalidate();
    }
}
