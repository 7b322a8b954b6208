/*
 * Screen base that, after the parent setup, shows the title bar's left button and makes it close
 * the screen. It also offers a right-button helper, an OK-only message dialog and a static
 * launcher for the circles home. Subclasses must set a layout containing btn_top_left before
 * calling super.onCreate.
 */
package com.evdazo.f3.android.corea.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evdazo.f3.android.corea.manager.ScreenManager;
import com.evdazo.f3.android.module.snsc.ui.YYCircleHomeUI;
import com.evdazo.f3.ec690096.android.R;

/**
 * Base of the screens that set their layout before onCreate: the title bar's left button goes
 * back.
 */
public class UI extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Every screen gets the same process-wide ScreenManager.
	 */
	protected ScreenManager screenManager = ScreenManager.getScreenManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button left = tbGetButtonLeft();
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A subclass that overrides onClick must call super to keep the back button working.
		if (v.getId() == R.id.btn_top_left) {
			finish();
		}
	}

	public void tbSetButtonRightText(String text) {
		Button right = tbGetButtonRight();
		right.setText(text);
		right.setVisibility(View.VISIBLE);
	}

	public Button tbGetButtonRight() {
		return (Button) findViewById(R.id.btn_top_right);
	}

	public void showMsg(String msg) {
		// A null button listener means OK just dismisses the dialog.
		new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
	}

	/**
	 * Enters the circles module with the given module type.
	 */
	public static void goModuleEntre(Context context, int moduleType) {
		// The title extra carries the resolved string, not its resource id.
		Intent intent = new Intent(context, YYCircleHomeUI.class);
		intent.putExtra("module_type", moduleType);
		intent.putExtra("title", context.getString(R.string.module_snsc_title));
		context.startActivity(intent);
	}
}
