/*
 * Container for the profile bean that the getUserInfo reply carries. Getters expose the bean's
 * fields, and getSecurityMobileNum masks the phone number for display.
 */
package com.evdazo.f3.android.corea.personalcentre;

/**
 * Reply to getUserInfo; its Bean is the user's profile.
 */
public class OutGetUserInfo {

	public static class OutGetUserInfoBean {

		private String Name;
		private String Msisdn;
		private String Signature;
		private int Sex;
		private String Icon;
		private String Occupation;
		private String Company;
		private String School;
		private String Address;
		private String Hometown;
		/**
		 * Integer rather than int, so a reply without PhonePublic leaves it null, which stays
		 * distinct from 0.
		 */
		private Integer PhonePublic;

		public String getName() {
			return Name;
		}

		public String getMsisdn() {
			return Msisdn;
		}

		public String getSignature() {
			return Signature;
		}

		public int getSex() {
			return Sex;
		}

		public String getIcon() {
			return Icon;
		}

		public String getOccupation() {
			return Occupation;
		}

		public String getCompany() {
			return Company;
		}

		public String getSchool() {
			return School;
		}

		public String getAddress() {
			return Address;
		}

		public String getHometown() {
			return Hometown;
		}

		public Integer getPhonePublic() {
			return PhonePublic;
		}

		/**
		 * The phone number; when it is not public, all but its first three and last four digits
		 * are masked, e.g. 138****0002.
		 */
		public String getSecurityMobileNum(boolean isPublic) {
			// Numbers of seven characters or fewer come back whole, since keeping three leading
			// and four trailing leaves nothing to mask. Msisdn must be non-null here.
			if (isPublic || Msisdn.length() <= 7) {
				return Msisdn;
			}
			StringBuilder masked = new StringBuilder(Msisdn.substring(0, 3));
			// Adds one star per hidden character: an 11-digit 13800000002 keeps "138" and "0002"
			// with 11 - 7 = 4 stars between them.
			for (int i = 3; i < Msisdn.length() - 4; i++) {
				masked.append('*');
			}
			return masked.append(Msisdn.substring(Msisdn.length() - 4)).toString();
		}
	}
}
