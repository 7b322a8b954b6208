/*
 * Dialog with two tappable rows, show-history and cancel. Both go to onClick, which passes the
 * tapped view's id to the listener and leaves closing the dialog to it.
 */
package com.evdazo.f3.android.corea.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evdazo.f3.android.corea.listener.DialogClickListener;
import com.evdazo.f3.ec690096.android.R;

/**
 * Offers the history messages; reports the tapped row's id to the callback.
 */
public class DialogCircleShowHistoryMsg extends Dialog implements View.OnClickListener {

	private DialogClickListener callBack;

	public DialogCircleShowHistoryMsg(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.dialog_circle_show_history_msg);
		findViewById(R.id.tv_show_history_msg).setOnClickListener(this);
		findViewById(R.id.tv_cancel_close).setOnClickListener(this);
	}

	public void setCallBack(DialogClickListener callBack) {
		this.callBack = callBack;
	}

	public void showDialog() {
		show();
	}

	@Override
	public void onClick(View v) {
		// setCallBack must be called before the dialog is shown, since the listener is used
		// without a null check.
		callBack.onClick(v.getId());
	}
}
