/*
 * Sets up process-wide services once at start: the toast helper gets the application, and the
 * shared image loader gets a default configuration.
 */
package com.evdazo.f3.android.corea;

import android.app.Application;

import com.evdazo.f3.android.util.EasyToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class F3Application extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		EasyToast.init(this);
		// The check skips a second init of the loader singleton if it is already configured.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}
}
