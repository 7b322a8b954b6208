/*
 * Request body for a profile change, with a setter for every field. With default Gson settings, as
 * in APIClient, null String fields are omitted from the JSON, while Platform, an int, is always
 * sent, as 0 if unset. Only the fields a caller sets reach the server, so a partial update needs
 * just those setters.
 */
package com.evdazo.f3.android.corea.personalcentre;

/**
 * Request to change the user's profile; fields left null are not sent and stay as they are.
 */
public class InUpdateUserInfo {

	private String ECID;
	private String Msisdn;
	private String UserId;
	private int Platform;
	private String Signature;
	private String Occupation;
	private String Company;
	private String School;
	private String Address;
	private String Hometown;
	private String Icon;

	public void setECID(String ECID) {
		this.ECID = ECID;
	}

	public void setMsisdn(String msisdn) {
		Msisdn = msisdn;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setPlatform(int platform) {
		Platform = platform;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	public void setOccupation(String occupation) {
		Occupation = occupation;
	}

	public void setCompany(String company) {
		Company = company;
	}

	public void setSchool(String school) {
		School = school;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setHometown(String hometown) {
		Hometown = hometown;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}
}
