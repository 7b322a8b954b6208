/*
 * Display options for user head images: the default user logo shows while loading, for an empty
 * URI and on failure, and images are cached in memory and on disk.
 */
package com.evdazo.f3.android.util.imageutils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evdazo.f3.ec690096.android.R;

public class ImageLoaderOptions {

	public static DisplayImageOptions headerImageOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_user_logo)
				.showImageForEmptyUri(R.drawable.default_user_logo)
				.showImageOnFail(R.drawable.default_user_logo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
