/*
 * Common screen setup: onCreate reads the module type from the intent, measures the screen width
 * and fetches the shared image loader, then calls the initUIResource hook. The title-bar and
 * progress helpers find their views by id on every call. They need a layout with those ids in
 * place before they are called.
 */
package com.evdazo.f3.android.corea.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdazo.f3.android.util.EasyToast;
import com.evdazo.f3.android.util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evdazo.f3.ec690096.android.R;

/**
 * Base of every screen. The module type comes in the "module_type" extra; the title-bar views
 * are looked up when used, so a screen may set its layout before or after onCreate.
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected int moduleType;
	protected int screenWidth;
	protected ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 0 when the launching intent has no module_type extra.
		moduleType = getIntent().getIntExtra("module_type", 0);
		screenWidth = ScreenUtils.getScreenWidth(this);
		imageLoader = ImageLoader.getInstance();
		// Called last, so an override can already use moduleType, screenWidth and imageLoader.
		initUIResource();
	}

	/**
	 * Empty hook for subclasses that build their views here.
	 */
	public void initUIResource() {
	}

	public void tbSetBarTitleText(String title) {
		((TextView) findViewById(R.id.tv_title)).setText(title);
	}

	public void tbSetBarTitleText(int resId) {
		tbSetBarTitleText(getString(resId));
	}

	public Button tbGetButtonLeft() {
		return (Button) findViewById(R.id.btn_top_left);
	}

	public void showToast(String msg) {
		EasyToast.showShort(msg);
	}

	public void showToast(int resId) {
		EasyToast.showShort(resId);
	}

	public void showLoading() {
		// The current layout must contain top_progressbar, or findViewById returns null.
		findViewById(R.id.top_progressbar).setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		findViewById(R.id.top_progressbar).setVisibility(View.GONE);
	}
}
