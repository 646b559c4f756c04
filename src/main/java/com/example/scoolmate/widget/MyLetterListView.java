/*
 * Side index bar that draws its 28 keys in cells of equal height. onTouchEvent turns the touch's y
 * into a cell index, reports the key when the index changes and redraws; onDraw tints the bar and
 * highlights that cell. Lifting or cancelling the touch clears the index, which removes the tint.
 */
package com.example.scoolmate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index bar of the country list: "#" (热门), "&" and A–Z, the section keys
 * CountryChooseActivity gives its entries, stacked from top to bottom. Touching or sliding over a
 * letter reports it once per change; the bar is tinted while touched.
 */
public class MyLetterListView extends View {

	public interface LetterTouchListener {
		void onLetterChanged(String letter);
	}

	/**
	 * The order is both the top-to-bottom drawing order and the index that a touch position maps
	 * to.
	 */
	static final String[] LETTERS = { "#", "&", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private LetterTouchListener listener;
	/**
	 * -1 means the bar is not being touched: no tint and no highlighted key.
	 */
	private int touchedIndex = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLetterListView(Context context) {
		super(context);
		init();
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public void setOnTouchingLetterChangedListener(LetterTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touchedIndex >= 0) {
			canvas.drawColor(Color.argb(0x40, 0, 0, 0));
		}
		// Each key gets an equal share of the height, for example 560 px / 28 = 20 px per cell.
		float cellHeight = (float) getHeight() / LETTERS.length;
		float x = getWidth() / 2f;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == touchedIndex ? Color.rgb(0x2F, 0x8F, 0xDD) : Color.rgb(0x55, 0x55, 0x55));
			paint.setFakeBoldText(i == touchedIndex);
			// Centres each key vertically in its cell in the same way as a text baseline.
			float y = cellHeight * i + cellHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Up and cancel only clear the highlight; the listener is not told.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touchedIndex = -1;
			invalidate();
			return true;
		}
		// With no height yet, the division below would not give a usable index.
		if (getHeight() <= 0) {
			return true;
		}
		// For example, y = 250 on a 560 px bar gives 250 / 560 * 28 = 12.5, truncated to index 12,
		// which is "K".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// Sliding above the top or below the bottom would give an index outside the array, so it
		// is clamped to the first or last key.
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		// Moves within the same cell do not repeat the callback.
		if (index != touchedIndex) {
			touchedIndex = index;
			if (listener != null) {
				listener.onLetterChanged(LETTERS[index]);
			}
			invalidate();
		}
		// Consuming every event, the down included, keeps the following moves and the up coming to
		// this view.
		return true;
	}
}
