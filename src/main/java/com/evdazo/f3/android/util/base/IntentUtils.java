/*
 * Builds intents without starting them: a dialer prefilled with the number, an SMS composer
 * addressed to the number with the text in the sms_body extra, and a contacts insert form carrying
 * name and phone. The caller must start each intent itself.
 */
package com.evdazo.f3.android.util.base;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

public class IntentUtils {

	public static Intent startDial(String phone) {
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
	}

	public static Intent getSMS(String phone, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		intent.putExtra("sms_body", body);
		return intent;
	}

	public static Intent getSaveContactIntent(String name, String phone) {
		Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
		intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
		return intent;
	}
}
