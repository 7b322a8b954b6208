/*
 * Success flag and notice text, with setters, that reply types such as OutRegister and
 * OutUploadPic extend with their own bean.
 */
package com.evdazo.f3.android.corea.personalcentre;

/**
 * Reply of the app server: Success and the Notice to show.
 */
public class BaseResponse {

	private boolean success;
	private String notice;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
}
