/*
 * Shows only a title bar with the user-info title. It sets RESULT_OK at creation, so a caller that
 * started it for a result gets OK however it closes.
 */
package com.evdazo.f3.android.corea.personalcentre;

import android.os.Bundle;

import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.ec690096.android.R;

/**
 * The user's details; here only its title bar. Closing it reports RESULT_OK.
 */
public class UserInfoUI extends UI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because UI.onCreate looks up the left title
		// button.
		setContentView(R.layout.framework_title_bar);
		super.onCreate(savedInstanceState);
		tbSetBarTitleText(R.string.usercenre_userinfo_title);
		setResult(RESULT_OK);
	}
}
