/*
 * Reply to a registration: the inherited success and notice plus a nested bean holding the user
 * id. OutFindPsd reuses it.
 */
package com.evdazo.f3.android.corea.personalcentre;

/**
 * Reply to a registration: the user's id.
 */
public class OutRegister extends BaseResponse {

	private Bean bean;

	public Bean getBean() {
		return bean;
	}

	public void setBean(Bean bean) {
		this.bean = bean;
	}

	public static class Bean {

		private String userId;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
	}
}
