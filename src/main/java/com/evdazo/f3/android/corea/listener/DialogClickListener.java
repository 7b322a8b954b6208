/*
 * Receives which view of a dialog the user tapped, as the view id.
 */
package com.evdazo.f3.android.corea.listener;

public interface DialogClickListener {

	/**
	 * @param id the id of the view tapped in the dialog
	 */
	void onClick(int id);
}
