/*
 * Drives the password step of registration and password reset against the stub server, with
 * AsyncTasks running inline and nobody logged in. Each test opens ResigerUI_Confirm with the
 * extras goRegist sets, types the password twice and presses the button. It then waits on the main
 * looper for the server's answer. Operation type 1 registers and 2 resets. For a reset, the title
 * decides between a notice dialog followed by RESULT_OK, or a login that opens the circles home.
 * Results are read from preferences, toasts, started intents and the stub's users records.
 */
package com.evdazo.f3.android.corea.personalcentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.evdazo.f3.android.StubbedApp;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.ui.ProtocolUI;
import com.evdazo.f3.android.module.snsc.ui.YYCircleHomeUI;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.ec690096.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ResigerUI_ConfirmTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final PreferencesManager prefs = new PreferencesManager(app);
    private StubServer stub;
    private ResigerUI_Confirm ui;

    @Before
    public void setUp() throws Exception {
        // An empty phone starts each test logged out, so checks on getUserNewId start from an
        // empty id.
        stub = StubbedApp.start("");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private void open(Intent intent) {
        ui = Robolectric.buildActivity(ResigerUI_Confirm.class, intent).setup().get();
    }

    /** As goRegist(context, code, phone, opertype, title, isFromWebView) opens it. */
    private void open(String phone, int operType, String title, boolean fromWebView) {
        open(new Intent(app, ResigerUI_Confirm.class).putExtra(ResigerUI_Confirm.CODE_EXTRA, "1234")
                .putExtra(ResigerUI_Confirm.PHONE_EXTRA, phone).putExtra(ResigerUI_Confirm.OPERTYPE_EXTRA, operType)
                .putExtra("isFromWebView", fromWebView).putExtra(ResigerUI_Confirm.TITLE_EXTRA, title));
    }

    /**
     * Fills both password fields before clicking and returns the button, so callers can check its
     * label or state.
     */
    private Button submit(String password, String again) {
        ((EditText) ui.findViewById(R.id.psd)).setText(password);
        ((EditText) ui.findViewById(R.id.psd_again)).setText(again);
        Button button = (Button) ui.findViewById(R.id.registBtn);
        button.performClick();
        return button;
    }

    private Intent next() {
        return shadowOf(ui).getNextStartedActivity();
    }

    @Test
    public void registeringStoresUserAndEntersCircles() throws Exception {
        open("13900000009", 1, "注册", false);
        Button button = (Button) ui.findViewById(R.id.registBtn);
        assertEquals("注册", button.getText().toString());
        // The button stays disabled until both fields have content; one filled field is not
        // enough.
        assertFalse(button.isEnabled());
        ((EditText) ui.findViewById(R.id.psd)).setText("abc123");
        assertFalse(button.isEnabled());

        // A trailing space in the repeated entry is still accepted as a match.
        submit("abc123", "abc123 ");
        assertTrue(button.isEnabled());
        // Registration has finished once a user id is stored; the stub hands out 10004 for this
        // new number.
        StubbedApp.waitUntil(() -> prefs.getUserNewId().length() > 0);
        assertEquals("10004", prefs.getUserNewId());
        assertEquals("13900000009", prefs.getUserNewPhone());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Intent module = next();
        assertEquals(YYCircleHomeUI.class.getName(), module.getComponent().getClassName());
        // The circles home is opened for module type 14.
        assertEquals(14, module.getIntExtra("module_type", 0));
        assertEquals("abc123", stub.find("users", "Msisdn", "13900000009").get("Password").getAsString());

        ui.findViewById(R.id.tv_protocol).performClick();
        Intent protocol = next();
        assertEquals(ProtocolUI.class.getName(), protocol.getComponent().getClassName());
        WebView web = (WebView) Robolectric.buildActivity(ProtocolUI.class, protocol).setup().get().findViewById(R.id.wv_protocol);
        // The protocol link opens ProtocolUI, whose web view loads Constants.PROTOCOL_ADDRESS.
        assertEquals(Constants.PROTOCOL_ADDRESS, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void resetWithResetTitleShowsNoticeThenReturnsOk() throws Exception {
        open("13800000002", 2, "重置密码", false);
        submit("new456", "new456");
        StubbedApp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("密码重置成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(ui.isFinishing());
        // The screen finishes only after a delay; advancing the looper by two seconds lets that
        // delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ui.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
        assertEquals("new456", stub.find("users", "Msisdn", "13800000002").get("Password").getAsString());
        // This reset path logs nobody in.
        assertEquals("", prefs.getUserNewId());
    }

    @Test
    public void resetWithOtherTitleStoresUserAndEntersCircles() throws Exception {
        open("13800000002", 2, "找回密码", false);
        submit("new456", "new456");
        // With any other reset title, the existing account 10002 is logged in and the circles home
        // opens.
        StubbedApp.waitUntil(() -> ui.isFinishing());
        assertEquals("10002", prefs.getUserNewId());
        assertEquals("13800000002", prefs.getUserNewPhone());
        assertEquals(YYCircleHomeUI.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void registeringFromWebPageBroadcastsFinish() throws Exception {
        open("13900000009", 1, "注册", true);
        submit("abc123", "abc123");
        StubbedApp.waitUntil(() -> ui.isFinishing());
        // When started from a web page, success sends the finish broadcast instead of opening the
        // circles home.
        assertEquals("com.evdazo.f3.register.finish", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertNull(next());
    }

    @Test
    public void refusalsSendNothingOrShowTheNotice() throws Exception {
        open("13800000001", 1, "注册", false);
        submit("abc123", "abc124");
        // Mismatched passwords are refused locally with a toast and nothing is sent.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        submit("abc123", "abc123");
        // The stub already holds this number, so the server's refusal shows as a toast and nothing
        // is stored or opened.
        StubbedApp.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs.getUserNewId());
        assertNull(next());
    }

    @Test
    public void shortGoRegistRegisters() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The three-argument goRegist opens the register flow; the intent it starts is replayed
        // into a new screen.
        ResigerUI_Confirm.goRegist(host, "1234", "13900000009");
        open(shadowOf(host).getNextStartedActivity());
        assertEquals("注册", submit("abc123", "abc123").getText().toString());
        StubbedApp.waitUntil(() -> prefs.getUserNewId().length() > 0);
        assertEquals("abc123", stub.find("users", "Msisdn", "13900000009").get("Password").getAsString());
    }
}
