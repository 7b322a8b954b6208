package com.evdazo.f3.android.corea.personalcentre;

/**
 * Reply to a new password; like a registration's, it carries the user's id.
 */
public class OutFindPsd extends OutRegister {
}
