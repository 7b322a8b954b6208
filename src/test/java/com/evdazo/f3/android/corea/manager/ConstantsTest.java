/*
 * Checks how Constants builds server addresses and keeps per-activity update flags from the app's
 * shared preferences. Each test writes preference keys directly, then calls Constants and compares
 * results. Since the getters reuse a non-empty cached static value and static state outlives a
 * test, every test starts with both cached server fields emptied.
 */
package com.evdazo.f3.android.corea.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;


import com.evdazo.f3.android.util.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // An empty value counts as no cache; without this reset an earlier test's address would
        // come back.
        Constants.MAIN_INTERFACE_SERVER = "";
        Constants.MODULE_INTERFACE_SERVER = "";
    }

    private SharedPreferences.Editor prefs() {
        return context.getSharedPreferences(PreferencesManager.PREFS_NAME, Context.MODE_PRIVATE).edit();
    }

    @Test
    public void csaUrlTakesFirstParamAsModuleType() {
        // Of the two numbers, only the first, 7, ends up as ModuleType; 8 does not appear in the
        // address.
        assertEquals("http://module.example/Csa/getmessage?ModuleType=7", Constants.GetCsaUrl("getmessage", 7, 8));
    }

    @Test
    public void centralServerFromPreferencesAddsHttpAndCaches() {
        prefs().putString("central_server", "central.example:8080").commit();
        // A stored value without a scheme gets an http scheme added. A later preference change has
        // no effect until the cached field is emptied again.
        assertEquals("http://central.example:8080", Constants.getCentralInterfaceServer(context));
        prefs().putString("central_server", "http://other.example").commit();
        assertEquals("http://central.example:8080", Constants.getCentralInterfaceServer(context));
        Constants.MAIN_INTERFACE_SERVER = "";
        assertEquals("http://other.example", Constants.getCentralInterfaceServer(context));
    }

    @Test
    public void centralServerWithoutPreferenceIsGlobalDomain() {
        // With no preference, the central address falls back to ClientConfig.Global_ServerDomain
        // and leaves the module cache untouched.
        assertEquals(ClientConfig.Global_ServerDomain, Constants.getCentralInterfaceServer(context));
        assertEquals("", Constants.MODULE_INTERFACE_SERVER);
    }

    @Test
    public void moduleServerFromPreferencesOrClientConfig() {
        // The module address falls back to ClientConfig.ModuleServer. A stored value keeps an
        // existing https scheme and gets http only when it has none. Each read fills the cache,
        // hence the reset before each new preference.
        assertEquals(ClientConfig.ModuleServer, Constants.getModuleInterfaceServer(context));
        Constants.MODULE_INTERFACE_SERVER = "";
        prefs().putString("http_main_server", "main.example").commit();
        assertEquals("http://main.example", Constants.getModuleInterfaceServer(context));
        Constants.MODULE_INTERFACE_SERVER = "";
        prefs().putString("http_main_server", "https://secure.example").commit();
        assertEquals("https://secure.example", Constants.getModuleInterfaceServer(context));
    }

    @Test
    public void updateStatsAreKeptPerActivityClassAndModule() {
        Constants.hasUpdateModleList.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Flags are keyed by activity class and module. The int 5 and the string "5" mark the same
        // entry, so setting both leaves one entry.
        assertFalse(Constants.hasUpdate(activity, 5));
        Constants.setUpdateStats(activity, 5);
        Constants.setUpdateStats(activity, "5");
        assertTrue(Constants.hasUpdate(activity, "5"));
        assertFalse(Constants.hasUpdate(activity, 6));
        assertEquals(1, Constants.hasUpdateModleList.size());
    }

    @Test
    public void initValueReadsSessionAndUdpValues() {
        String cmcc = Constants.REGIST_SEND_MESSAGE_PHONENUM_CMCC;
        // A stored port of 0 counts as absent, so TT_UDP_PORT keeps 8080. The carrier numbers keep
        // their defaults while their keys are missing, and InitValue also fills the module server
        // cache.
        prefs().putString("user_id", "u1").putString("user_password", "pw").putInt("udp_main_server_port", 0).commit();
        Constants.TT_UDP_PORT = 8080;
        Constants.InitValue(context);
        assertEquals("u1", Constants.userId);
        assertEquals("pw", Constants.password);
        assertEquals(8080, Constants.TT_UDP_PORT);
        assertEquals(cmcc, Constants.REGIST_SEND_MESSAGE_PHONENUM_CMCC);
        assertEquals(ClientConfig.ModuleServer, Constants.MODULE_INTERFACE_SERVER);

        prefs().putString("udp_main_server", "udp.example").putInt("udp_main_server_port", 9000)
                .putString("reg_toicp_cmcc", "1065001").putString("reg_toicp_unicom", "1069002")
                .putString("reg_toicp_telecom", "1069003").commit();
        Constants.InitValue(context);
        assertEquals("udp.example", Constants.TT_UDP_SERVER);
        assertEquals(9000, Constants.TT_UDP_PORT);
        assertEquals("1065001", Constants.REGIST_SEND_MESSAGE_PHONENUM_CMCC);
        assertEquals("1069002", Constants.REGIST_SEND_MESSAGE_PHONENUM_UNICOM);
        assertEquals("1069003", Constants.REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC);
        // Restores the static carrier number so that later tests see its default.
        Constants.REGIST_SEND_MESSAGE_PHONENUM_CMCC = cmcc;
    }
}
