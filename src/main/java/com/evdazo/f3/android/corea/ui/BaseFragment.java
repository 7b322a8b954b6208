/*
 * Base fragment that keeps a module type across recreation through the saved-state bundle. It
 * shows short toasts through EasyToast, returns the host activity from getContext, and gives
 * subclasses an empty click handler to override.
 */
package com.evdazo.f3.android.corea.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evdazo.f3.android.util.EasyToast;

public class BaseFragment extends Fragment implements View.OnClickListener {

	private int moduleType;

	public int getModuleType() {
		return moduleType;
	}

	public void setModuleType(int moduleType) {
		this.moduleType = moduleType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Falls back to the current value when the key is absent, so a bundle without it keeps
			// whatever setModuleType stored.
			moduleType = savedInstanceState.getInt("module_type", moduleType);
		}
	}

	/**
	 * Keeps the module type for a rebuilt fragment. It also gives every fragment some saved state,
	 * which this support library needs for a page that is not showing.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("module_type", moduleType);
	}

	public void showToast(String msg) {
		EasyToast.showShort(msg);
	}

	/**
	 * This support library's Fragment has no getContext; the hosting activity is it.
	 */
	public Context getContext() {
		return getActivity();
	}

	/**
	 * Empty by default, so a subclass registered as a listener ignores clicks until it overrides
	 * this.
	 */
	@Override
	public void onClick(View v) {
	}
}
