/*
 * Builds one equal-weight TextView tab per page of a ViewPager's adapter and registers itself as
 * the pager's page-change listener. Each selection recolours the tabs and moves an underline drawn
 * along the strip's bottom edge. The strip takes the pager's listener slot, so code that also
 * needs page events must register through setOnPageChangeListener here, and every event is
 * forwarded to that delegate. setViewPager reads the adapter once, so it must follow setAdapter
 * and be called again if the page count changes.
 */
package com.evdazo.f3.android.module.snsc.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One equal-width tab per pager page; the selected tab is coloured and underlined. */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {

	private static final int SELECTED_COLOR = 0xFF2D7BD6;
	private static final int NORMAL_COLOR = 0xFF333333;
	/**
	 * Underline thickness in raw pixels, not scaled by density.
	 */
	private static final int INDICATOR_HEIGHT = 4;

	private final Paint paint = new Paint();
	private ViewPager.OnPageChangeListener delegate;
	private int selected;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		paint.setColor(SELECTED_COLOR);
	}

	public void setViewPager(final ViewPager pager) {
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 splits the strip equally: four pages on a 400px strip give
			// 100px tabs.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		pager.setOnPageChangeListener(this);
		// Marks the current page at once, since onPageSelected fires only on later changes.
		select(pager.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegate = listener;
	}

	private void select(int position) {
		selected = position;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
		}
		// invalidate leads to a new dispatchDraw, which moves the underline to the new tab.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// getChildAt gives null when selected is out of range, as with an empty adapter, and then
		// no underline is drawn.
		View tab = getChildAt(selected);
		if (tab != null) {
			// Drawn after the children so it lies on top. It spans the tab's left and right edges
			// over the bottom INDICATOR_HEIGHT pixels: for a 48px strip, y 44 to 48.
			canvas.drawRect(tab.getLeft(), getHeight() - INDICATOR_HEIGHT, tab.getRight(), getHeight(), paint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (delegate != null) {
			delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
		if (delegate != null) {
			delegate.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (delegate != null) {
			delegate.onPageScrollStateChanged(state);
		}
	}
}
