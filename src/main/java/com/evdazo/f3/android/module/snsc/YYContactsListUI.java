/*
 * Title-bar-only screen titled with the name of the YYCircle passed in the "circle" extra; that
 * extra must be present when it starts.
 */
package com.evdazo.f3.android.module.snsc;

import android.os.Bundle;

import com.evdazo.f3.android.corea.ui.UI;
import com.evdazo.f3.ec690096.android.R;

/**
 * A circle's contacts; here only its title bar with the circle's name.
 */
public class YYContactsListUI extends UI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.framework_title_bar);
		super.onCreate(savedInstanceState);
		tbSetBarTitleText(((YYCircle) getIntent().getSerializableExtra("circle")).getCname());
	}
}
