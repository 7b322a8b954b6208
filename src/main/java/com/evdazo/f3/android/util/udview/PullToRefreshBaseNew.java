/*
 * Subclasses supply the refreshable view and report when it sits at its top. The base class puts a
 * zero-height header above it and gives the view weight 1. Touches go to the child until a
 * downward move past the touch slop while ready. Then onInterceptTouchEvent takes the gesture, and
 * onTouchEvent drives the header height from the drag distance. After a refresh fires, all touches
 * are ignored until onRefreshComplete, which the owner must call to hide the header and allow
 * pulling again.
 */
package com.evdazo.f3.android.util.udview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container: a header text above the refreshable view. Dragging down while the view is
 * at its top grows the header; releasing past THRESHOLD px calls the listener once.
 */
public abstract class PullToRefreshBaseNew<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int THRESHOLD = 60;

	private final TextView header;
	private final T refreshableView;
	private final int touchSlop;
	private OnRefreshListener listener;
	private boolean pullEnabled = true;
	private boolean refreshing;
	private float startY;
	private int pull;

	public PullToRefreshBaseNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Called from this constructor, so a subclass's createRefreshableView runs before that
		// subclass's own field initialisers and must not rely on them.
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context);

	/** True when the refreshable view is scrolled to its top, so a downward drag may pull. */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public OnRefreshListener getOnRefreshListener() {
		return listener;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		pullEnabled = enabled;
	}

	public void onRefreshComplete() {
		refreshing = false;
		showHeader(0, null);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing or disabled, every gesture goes to the child view.
		if (!pullEnabled || refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isReadyForPull()) {
				// the list is still scrolling: measure the pull from where it reaches its top
				startY = ev.getY();
			} else if (ev.getY() - startY > touchSlop) {
				// From here on, this view's onTouchEvent receives the move and up events of the
				// gesture.
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pullEnabled || refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			// Keeps a down that reaches this view directly only when ready to pull; otherwise the
			// rest of the gesture is not delivered here.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			// Upward drags clamp to 0, which hides the header. Example: startY 200 with the finger
			// at 275 gives pull 75, at least THRESHOLD 60, so the release text shows.
			pull = Math.max(0, (int) (ev.getY() - startY));
			showHeader(pull, pull >= THRESHOLD ? "松开刷新" : "下拉刷新");
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture never refreshes, even past the threshold; only a real release
			// does.
			if (pull >= THRESHOLD && ev.getAction() == MotionEvent.ACTION_UP) {
				refreshing = true;
				// The header stays at THRESHOLD height until onRefreshComplete.
				showHeader(THRESHOLD, "正在刷新...");
				if (listener != null) {
					listener.onRefresh();
				}
			} else {
				showHeader(0, null);
			}
			// Reset so a later gesture starts measuring from zero.
			pull = 0;
			return true;
		}
		return false;
	}

	private void showHeader(int height, String text) {
		header.setText(text);
		header.setVisibility(height > 0 ? VISIBLE : GONE);
		// The header was added with explicit LayoutParams, so changing their height and requesting
		// layout resizes it, and the weighted view below gives up the same space.
		header.getLayoutParams().height = height;
		header.requestLayout();
	}
}
