/*
 * A TextView that draws its left compound drawable and its text as one block centred horizontally,
 * by shifting the canvas before the normal draw.
 */
package com.evdazo.f3.android.util.udview.textwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			float bodyWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding()
					+ getPaint().measureText(getText().toString());
			int available = getWidth() - getPaddingLeft() - getPaddingRight();
			// Shifts by half the spare width: with 200 px available and 120 px of icon, padding
			// and text, the block moves 40 px right. The text is measured as one line.
			canvas.translate((available - bodyWidth) / 2, 0);
		}
		super.onDraw(canvas);
	}
}
