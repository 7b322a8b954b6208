/*
 * Bottom-anchored dialog fragment that stacks one button per other title above a cancel button,
 * all built in code from arguments that Builder packs into a Bundle. Tapping an other button
 * reports its index to the listener and dismisses. Cancel, the back key or an outside tap only
 * dismiss. Every path ends in onDismiss, which tells the listener once whether the sheet was
 * cancelled. The listener lives on this instance only, not in the arguments.
 */
package com.evdazo.f3.android.util.udview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActionSheet extends DialogFragment {

	private static final String ARG_CANCEL_TITLE = "cancel_title";
	private static final String ARG_OTHER_TITLES = "other_titles";
	private static final String ARG_CANCELABLE_OUTSIDE = "cancelable_outside";

	private ActionSheetListener mListener;
	/**
	 * Stays true unless an other button is tapped, so dismissals by cancel, back or an outside tap
	 * report isCancel true.
	 */
	private boolean mCancel = true;
	/**
	 * Set on the first onDismiss so the listener hears of a dismissal only once.
	 */
	private boolean mDismissed;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context, fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Falls back to an empty Bundle, so a sheet created without Builder shows just the default
		// cancel button.
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		Context context = getActivity();
		int pad = dp(8);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		String[] titles = args.getStringArray(ARG_OTHER_TITLES);
		if (titles != null) {
			for (int i = 0; i < titles.length; i++) {
				// Copied into a final local so each listener reports its own index: the second
				// title reports 1.
				final int index = i;
				// Other buttons are 1px apart, and the cancel button sits 8dp below them, which
				// sets it apart.
				Button button = addButton(root, titles[i], Color.WHITE, Color.parseColor("#333333"), 1);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cleared before dismiss so that the onDismiss that follows reports
						// isCancel false.
						mCancel = false;
						if (mListener != null) {
							mListener.onOtherButtonClick(ActionSheet.this, index);
						}
						dismiss();
					}
				});
			}
		}
		String cancelTitle = args.getString(ARG_CANCEL_TITLE);
		// A null cancel title falls back to a fixed default label.
		Button cancel = addButton(root, cancelTitle != null ? cancelTitle : "取消",
				Color.parseColor("#EEEEEE"), Color.parseColor("#E53935"), pad);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		// Defaults to true when the argument is absent, the same as Builder's default.
		dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_OUTSIDE, true));
		Window window = dialog.getWindow();
		// A transparent background and MATCH_PARENT width let the button column span the bottom of
		// the screen without the default dialog frame.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (!mDismissed) {
			mDismissed = true;
			if (mListener != null) {
				mListener.onDismiss(this, mCancel);
			}
		}
	}

	private Button addButton(LinearLayout root, String title, int background, int textColor, int topMargin) {
		Button button = new Button(root.getContext());
		button.setText(title);
		button.setTextSize(17);
		button.setTextColor(textColor);
		button.setBackgroundColor(background);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
		lp.topMargin = topMargin;
		root.addView(button, lp);
		return button;
	}

	private int dp(int value) {
		// Rounds to the nearest pixel: 8dp at density 1.5 is 8*1.5+0.5 = 12.5, cut to 12; 48dp at
		// density 2.0 gives 96. It needs the fragment attached to an activity.
		return (int) (value * getActivity().getResources().getDisplayMetrics().density + 0.5f);
	}

	public static interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	public static class Builder {
		private final FragmentManager mFragmentManager;
		private String mCancelButtonTitle;
		private String[] mOtherButtonTitles;
		private boolean mCancelableOnTouchOutside = true;
		private ActionSheetListener mListener;

		public Builder(Context context, FragmentManager fragmentManager) {
			mFragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			mCancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			mOtherButtonTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			mCancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			mListener = listener;
			return this;
		}

		public ActionSheet show() {
			Bundle args = new Bundle();
			args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
			// A null titles array is stored as null, which onCreateDialog treats as no other
			// buttons.
			args.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
			args.putBoolean(ARG_CANCELABLE_OUTSIDE, mCancelableOnTouchOutside);
			ActionSheet sheet = new ActionSheet();
			sheet.setArguments(args);
			// Assigned directly because a listener object cannot go into the Bundle.
			sheet.mListener = mListener;
			// show commits a fragment transaction under the fixed tag actionSheet, so the dialog
			// appears once the manager runs it.
			sheet.show(mFragmentManager, "actionSheet");
			return sheet;
		}
	}
}
