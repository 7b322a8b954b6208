/*
 * Request body for setting a new password, with setters only. Gson, as APIClient uses it, takes
 * the JSON keys from these field names, so their capitalization is part of the request.
 */
package com.evdazo.f3.android.corea.personalcentre;

/**
 * Request to set a new password for a phone with its verification code.
 */
public class InGetPassword {

	private String ECID;
	private String IMEI;
	private String Msisdn;
	private String Password;
	private String VerificationCode;

	public void setECID(String ECID) {
		this.ECID = ECID;
	}

	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}

	public void setMsisdn(String msisdn) {
		Msisdn = msisdn;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setVerificationCode(String verificationCode) {
		VerificationCode = verificationCode;
	}
}
