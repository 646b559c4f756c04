/*
 * Bottom tab button that draws an unread badge on top of its normal drawing. setNeedUpdateCount
 * stores the count and calls invalidate, and onDraw draws the red circle and its centred number
 * only when the count is above 0. Every constructor calls init, which sets up the two paints once.
 */
package com.example.scoolmate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

/**
 * Bottom tab button that draws an unread-count badge (a red dot with the number, "99+" above 99)
 * at the top right of its icon; setNeedUpdateCount(0) hides it.
 */
public class CustomRadioButton extends RadioButton {
	private int count;
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CustomRadioButton(Context context) {
		super(context);
		init();
	}

	public CustomRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		circlePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Centre alignment makes drawText's x the middle of the text, so the number sits on the
		// circle's centre.
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
				getResources().getDisplayMetrics()));
	}

	/** Shows count on the badge; 0 or less hides it. */
	public void setNeedUpdateCount(int count) {
		this.count = count;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count <= 0) {
			return;
		}
		float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		// Index 1 is the top drawable; the badge centre goes on its right edge, for example a 200
		// px wide button with a 48 px icon gives cx = 100 + 24 = 124.
		Drawable icon = getCompoundDrawables()[1];
		float cx = icon != null ? getWidth() / 2f + icon.getBounds().width() / 2f
				: getWidth() - getPaddingRight() - radius;
		// Keeps the whole circle inside the view when the icon is wide or the button narrow.
		cx = Math.min(cx, getWidth() - radius);
		float cy = getPaddingTop() + radius;
		canvas.drawCircle(cx, cy, radius, circlePaint);
		String text = count > 99 ? "99+" : String.valueOf(count);
		// Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
		// far enough to centre the text vertically on cy.
		float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
		canvas.drawText(text, cx, baseline, textPaint);
	}
}
