/*
 * Launch activity with no screen of its own: it calls Constants.InitValue, opens the circles home
 * with module type 14 and finishes itself, so Back does not return here.
 */
package com.evdazo.f3.android.corea.ui;

import android.app.Activity;
import android.os.Bundle;

import com.evdazo.f3.android.corea.manager.Constants;

/**
 * The launcher: loads the stored settings and enters the circles module.
 */
public class EntryUI extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Constants.InitValue(this);
		UI.goModuleEntre(this, 14);
		finish();
	}
}
