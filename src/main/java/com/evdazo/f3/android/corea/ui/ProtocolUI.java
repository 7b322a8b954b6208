/*
 * Shows the user agreement page in a WebView under a titled bar; goProtocolUI starts it from a
 * context.
 */
package com.evdazo.f3.android.corea.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.ec690096.android.R;

/**
 * The user agreement, shown from its web address.
 */
public class ProtocolUI extends UI {

	public static void goProtocolUI(Context context) {
		context.startActivity(new Intent(context, ProtocolUI.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout comes before super.onCreate because UI.onCreate looks up the title bar's left
		// button.
		setContentView(R.layout.framework_protocol);
		super.onCreate(savedInstanceState);
		tbSetBarTitleText(R.string.usercentre_protocol);
		((WebView) findViewById(R.id.wv_protocol)).loadUrl(Constants.PROTOCOL_ADDRESS);
	}
}
