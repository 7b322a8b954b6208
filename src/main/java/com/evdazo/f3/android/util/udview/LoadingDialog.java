/*
 * Shows a dialog built in code, with a spinning progress bar and loading text, that an outside
 * touch does not close, and closes it again. show does nothing while its dialog is already
 * showing, so repeated calls give one dialog. close drops the reference so the next show builds a
 * fresh dialog, possibly for another context.
 */
package com.evdazo.f3.android.util.udview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

	private Dialog mDialog;

	public LoadingDialog() {
	}

	public void show(Context context) {
		if (mDialog != null && mDialog.isShowing()) {
			return;
		}
		// 16dp in pixels, truncated: at density 2.75 that is 44.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(true);
		layout.addView(progressBar);
		TextView text = new TextView(context);
		text.setText("加载中...");
		text.setPadding(pad, 0, 0, 0);
		layout.addView(text);

		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(layout);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}

	public void close() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
	}
}
