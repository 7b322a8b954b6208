/*
 * Screen with only a title bar for more circles; the layout is set before super.onCreate so UI can
 * find its left button.
 */
package com.evdazo.f3.android.module.snsc;

import android.os.Bundle;

import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.ec690096.android.R;

/**
 * More circles to join; here only its title bar.
 */
public class YYCircleAddMoreCircle extends UI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.framework_title_bar);
		super.onCreate(savedInstanceState);
		tbSetBarTitleText(R.string.snsc_more_circles);
	}
}
