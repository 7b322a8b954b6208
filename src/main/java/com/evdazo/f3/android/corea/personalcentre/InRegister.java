/*
 * Write-only request body for registration: device facts such as IMEI, UA and version, which
 * Engine can supply, plus the phone, password and verification code. Gson, as APIClient uses it,
 * takes the JSON keys from the field names, so renaming a field changes the request.
 */
package com.evdazo.f3.android.corea.personalcentre;

/**
 * Request to register a phone with its verification code and password.
 */
public class InRegister {

	private String ClientType;
	private String ECID;
	private String IMEI;
	private String Password;
	/**
	 * Platform and Version are ints, so if unset they are sent as 0 rather than left out.
	 */
	private int Platform;
	private String UA;
	private String VerificationCode;
	private int Version;
	private String Msisdn;

	public void setClientType(String clientType) {
		ClientType = clientType;
	}

	public void setECID(String ECID) {
		this.ECID = ECID;
	}

	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setPlatform(int platform) {
		Platform = platform;
	}

	public void setUA(String UA) {
		this.UA = UA;
	}

	public void setVerificationCode(String verificationCode) {
		VerificationCode = verificationCode;
	}

	public void setVersion(int version) {
		Version = version;
	}

	public void setMsisdn(String msisdn) {
		Msisdn = msisdn;
	}
}
