/*
 * Drives YYCircleHomeUI for module 14 against the stub server that StubbedApp starts for a phone.
 * It checks what the circle list shows and what its rows, buttons and quit dialog do. open builds
 * the screen and finds the inner ListView, openWithServerList also waits for the server's answer,
 * and names, row and next read the screen back. tearDown stops the stub, so every test has to
 * start one first or it throws NullPointerException.
 */
package com.evdazo.f3.android.module.snsc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evdazo.f3.android.StubbedApp;
import com.evdazo.f3.android.module.snsc.YYCircle;
import com.evdazo.f3.android.module.snsc.YYCircleAddMoreCircle;
import com.evdazo.f3.android.module.snsc.YYCircleListManager;
import com.evdazo.f3.android.module.snsc.YYContactsListUI;
import com.evdazo.f3.android.module.snsc.SnscDatabase;
import com.evdazo.f3.android.module.snsc.ui.SnsTopicActivity;
import com.evdazo.f3.android.module.snsc.ui.YYCircleHomeUI;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.SNSPreferencesManager;
import com.evdazo.f3.android.util.udview.PullToRefreshListView;
import com.evdazo.f3.ec690096.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedList;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SnsCircleListFragmentTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer stub;
    private ActivityController<YYCircleHomeUI> controller;
    private YYCircleHomeUI home;
    private ListView list;

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * A storedUid of 0 or less leaves the saved UID untouched, so the screen has to obtain one
     * itself.
     */
    private void open(int storedUid) {
        if (storedUid > 0) {
            new SNSPreferencesManager(app).setUID(storedUid);
        }
        Intent intent = new Intent(app, YYCircleHomeUI.class).putExtra("module_type", 14).putExtra("title", "企业圈子");
        controller = Robolectric.buildActivity(YYCircleHomeUI.class, intent).setup();
        home = controller.get();
        list = ((PullToRefreshListView) home.findViewById(R.id.pullable_scroll)).getRefreshableView();
    }

    private void openWithServerList(String phone, int storedUid) throws Exception {
        stub = StubbedApp.start(phone);
        open(storedUid);
        // Polls until the adapter has rows and a UID above 0 is saved. With storedUid 0, the
        // second condition holds only after the screen has saved a UID.
        StubbedApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && new SNSPreferencesManager(app).getUID() > 0);
    }

    private String names() {
        // Joins the circle names with single spaces and trims the last one, so three rows give
        // "企业公告 研发部 市场部".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((YYCircle) list.getAdapter().getItem(i)).getCname()).append(' ');
        }
        return names.toString().trim();
    }

    /** A view of the row as the list shows it. */
    private View row(int position, int id) {
        // Idling the main looper runs pending layout and posted work, so the child views exist
        // before they are read. getChildAt counts visible children, which match adapter positions
        // only while the list sits at the top.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.getChildAt(position).findViewById(id);
    }

    private Intent next() {
        // Robolectric removes the intent it returns, so null means no screen was started since the
        // previous call.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void serverListIsShownAndStoredAndRowsOpenTheirScreens() throws Exception {
        // Phone 13800000001 with no saved UID gets UID 1 and three circles, and those three are
        // also written to the database under that module, phone and UID.
        openWithServerList("13800000001", 0);
        assertEquals("企业公告 研发部 市场部", names());
        assertEquals(1, new SNSPreferencesManager(app).getUID());
        assertEquals(3, YYCircleListManager.getCircleListFromDB(app, 14, "13800000001", 1).size());
        assertEquals(View.VISIBLE, row(0, R.id.tv_no_read).getVisibility());

        // Tapping the second row opens its topic screen with its name and cid 2, and sets its
        // unread count in the adapter to 0.
        row(1, R.id.ll).performClick();
        Intent topic = next();
        assertEquals(SnsTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("研发部", topic.getStringExtra("title"));
        assertEquals(2, topic.getIntExtra("cid", 0));
        assertEquals(0, ((YYCircle) list.getAdapter().getItem(1)).getNoReadCount());
        // The circle's screen covers the home, which then saves its state with tab 0 showing.
        controller.pause().stop().saveInstanceState(new Bundle()).resume();

        row(1, R.id.btn_book).performClick();
        // The looper is idled so the contacts screen has been started before next reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(YYContactsListUI.class.getName(), next().getComponent().getClassName());

        home.findViewById(R.id.iv_get_more_circle).performClick();
        assertEquals(YYCircleAddMoreCircle.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void notApprovedCircleIsRefusedAndShakesMoreIcon() throws Exception {
        openWithServerList("13800000001", 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_get_more_circle).getVisibility());
        // The third row is a circle the user is not approved in, so the tap starts nothing and
        // only shows the join tip.
        row(2, R.id.ll).performClick();
        assertNull(next());
        assertEquals(app.getString(R.string.join_circle_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blacklistedUserGetsToastsInsteadOfScreens() throws Exception {
        openWithServerList("13800000003", 3);
        row(1, R.id.ll).performClick();
        assertEquals(app.getString(R.string.in_blacklist_tips), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion prove that the book button raised its own
        // toast.
        ShadowToast.reset();
        row(1, R.id.btn_book).performClick();
        assertEquals(app.getString(R.string.in_blacklist_tips), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.iv_get_more_circle).performClick();
        assertEquals("你已被列入黑名单，不能进入", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void storedListShowsBeforeServerAndNoNetworkToasts() throws Exception {
        // The stub is started only to be stopped once the stored list is written, and the active
        // network is removed, so the screen's refresh cannot reach any server.
        stub = StubbedApp.start("13800000001");
        new SNSPreferencesManager(app).setUID(1);
        DataBaseHelper db = new DataBaseHelper(app);
        SnscDatabase.createSNSTable(14, "13800000001", db.getWritableDatabase());
        LinkedList<YYCircle> stored = new LinkedList<YYCircle>();
        stored.add(new YYCircle(1, "企业公告", 1, 1, 0, 4));
        stored.add(new YYCircle(9, "旧圈子", 1, 0, 0, 0));
        YYCircleListManager.saveCircleListToDB(app, stored, "13800000001", 14, 1);
        stub.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        open(1);
        // The stored rows show at once, and they are still the same after the failure toast, so
        // the failed refresh leaves them in place.
        assertEquals("企业公告 旧圈子", names());
        assertEquals(View.GONE, row(0, R.id.tv_no_read).getVisibility());
        StubbedApp.waitUntil(() -> app.getString(R.string.global_failed_network).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("企业公告 旧圈子", names());
    }

    @Test
    public void failedFirstLoadHidesTheLoadingBar() throws Exception {
        stub = StubbedApp.start("13800000001");
        // With the stub already stopped and no saved UID, the first load can only fail.
        stub.stop();
        open(0);
        StubbedApp.waitUntil(() -> home.findViewById(R.id.top_progressbar).getVisibility() == View.GONE);
    }

    @Test
    public void quitAsksSendsAndRefreshes() throws Exception {
        openWithServerList("13800000001", 0);
        // A plain performLongClick on the first row must open no dialog.
        row(0, R.id.ll).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());

        // held down past the long-press timeout, then let go: the quit dialog, and no tap
        View row = row(1, R.id.ll);
        // The row is pressed at time 0, the main looper runs for two seconds, and the row is
        // released at 2000 ms. That is longer than the long-press timeout, so the row counts it as
        // a hold and starts no screen.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(next());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming makes the stub drop this user from the second circle, so the refreshed list
        // no longer has 研发部.
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        StubbedApp.waitUntil(() -> "企业公告 市场部".equals(names()));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        ListAdapter adapter = list.getAdapter();

        // quitting the same circle again is refused with the server's notice
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        StubbedApp.waitUntil(() -> "您不在该圈子中".equals(ShadowToast.getTextOfLatestToast()));
        // The same adapter object after the refusal shows that a failed quit does not rebuild the
        // list.
        assertTrue(adapter == list.getAdapter());
    }
}
