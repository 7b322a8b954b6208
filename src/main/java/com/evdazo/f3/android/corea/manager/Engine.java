/*
 * Static helpers for device and client facts: device id, model, installed version code and whether
 * external storage is mounted. Each one returns a fallback instead of throwing.
 */
package com.evdazo.f3.android.corea.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

/**
 * 设备与客户端信息
 */
public class Engine {

    /**
     * The device id needs READ_PHONE_STATE, which recent systems refuse to ordinary apps; then it
     * is empty.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // getDeviceId can return null, for example without telephony, so callers always get a
            // string.
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getUa() {
        return Build.MODEL;
    }

    public static int getVersionCode(Context context) {
        try {
            // Asks the package manager about this app's own package; 0 is returned if it is not
            // found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean hasSDCard() {
        // Only the fully mounted state counts; a read-only mount reports a different state and
        // gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
