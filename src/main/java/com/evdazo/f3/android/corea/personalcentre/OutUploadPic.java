/*
 * Upload reply: the inherited success and notice plus a nested bean holding the stored icon
 * string.
 */
package com.evdazo.f3.android.corea.personalcentre;

/**
 * Reply to an upload: the URL of the stored icon.
 */
public class OutUploadPic extends BaseResponse {

	private Bean bean;

	public Bean getBean() {
		return bean;
	}

	public void setBean(Bean bean) {
		this.bean = bean;
	}

	public static class Bean {

		private String icon;

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}
	}
}
