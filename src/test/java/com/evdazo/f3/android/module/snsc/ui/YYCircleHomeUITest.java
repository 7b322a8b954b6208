/*
 * Tests the enterprise circles home, reached the way the launcher reaches it. EntryUI finishes,
 * and its next started intent builds YYCircleHomeUI while the stub server runs with a logged-in
 * phone. The home has a tab strip over a view pager, with circles at page 0 and history messages
 * at page 1. The title-bar icon opens a dialog that either moves to history or, on the history
 * page, asks to clear all messages. Message rows are written straight into the module's SQLite
 * table and read back through the history page's list.
 */
package com.evdazo.f3.android.module.snsc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdazo.f3.android.StubbedApp;
import com.evdazo.f3.android.corea.ui.EntryUI;
import com.evdazo.f3.android.module.snsc.SnscDatabase;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.SNSPreferencesManager;
import com.evdazo.f3.ec690096.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class YYCircleHomeUITest {

    private StubServer stub;
    private YYCircleHomeUI home;

    @Before
    public void setUp() throws Exception {
        stub = StubbedApp.start("13800000001");
        EntryUI entry = Robolectric.buildActivity(EntryUI.class).setup().get();
        // EntryUI only forwards: it must finish and hand on an intent.
        assertTrue(entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        home = Robolectric.buildActivity(YYCircleHomeUI.class, next).setup().get();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private String title() {
        return ((TextView) home.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void launcherOpensHomeWhoseIconLeadsToHistoryAndExitBack() {
        // The forwarded intent carries module type 14.
        assertEquals(14, home.getIntent().getIntExtra("module_type", 0));
        assertEquals("企业圈子", title());
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) home.findViewById(R.id.tabs);
        assertEquals("我的圈子", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("历史消息", ((TextView) tabs.getChildAt(1)).getText().toString());

        home.findViewById(R.id.iv_title_bar_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling the dialog closes it and leaves the pager on page 0.
        dialog.findViewById(R.id.tv_cancel_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, home.viewPager.getCurrentItem());

        home.findViewById(R.id.iv_title_bar_right).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_show_history_msg).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals("历史消息", title());
        // On the history page the title changes and an exit button appears; pressing it returns to
        // page 0 and hides the button again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_exit).getVisibility());

        home.findViewById(R.id.btn_exit).performClick();
        assertEquals(0, home.viewPager.getCurrentItem());
        assertEquals("企业圈子", title());
        assertEquals(View.GONE, home.findViewById(R.id.btn_exit).getVisibility());
    }

    private void pressBack() {
        // Both down and up are sent, so handlers on either event see a full key press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backKeyOnHistoryTabReturnsToCirclesThenLeaves() {
        // a second home opened meanwhile leaves this one its own pager
        Robolectric.buildActivity(YYCircleHomeUI.class, home.getIntent()).setup();
        tabs().getChildAt(1).performClick();
        pressBack();
        // The first back on the history tab returns to the circles page without finishing; the
        // second back finishes.
        assertEquals(0, home.viewPager.getCurrentItem());
        assertFalse(home.isFinishing());
        pressBack();
        assertTrue(home.isFinishing());
    }

    private PagerSlidingTabStrip tabs() {
        return (PagerSlidingTabStrip) home.findViewById(R.id.tabs);
    }

    private void storeMessages() {
        SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        String[][] rows = {{"1", "1", "张伟", "周会改到周五"}, {"2", "1", "李娜", "新品发布"}, {"3", "2", "王强", "别人的消息"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("msg_id", row[0]);
            values.put("uid", row[1]);
            values.put("poster_name", row[2]);
            values.put("content", row[3]);
            db.insert(SnscDatabase.messageTable(14), null, values);
        }
    }

    /** Rebuilt: the home is built again from its saved state, as when the phone is turned. */
    private ListView messageList(boolean rebuilt) throws Exception {
        // Sets the current uid to 1, so only rows stored with uid 1 are listed; the row with uid 2
        // belongs to another user.
        new SNSPreferencesManager(RuntimeEnvironment.getApplication()).setUID(1);
        storeMessages();
        ActivityController<YYCircleHomeUI> controller = Robolectric.buildActivity(YYCircleHomeUI.class, home.getIntent()).setup();
        // recreate() destroys the activity and rebuilds it from saved state; the list is fetched
        // afterwards so it belongs to the new instance.
        home = (rebuilt ? controller.recreate() : controller).get();
        tabs().getChildAt(1).performClick();
        // The history fragment is found by the tag FragmentPagerAdapter gives page 1 of the
        // content_vp pager, and then its first ListView is taken.
        return StubbedApp.find(home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.content_vp + ":1").getView(),
                ListView.class);
    }

    @Test
    public void historyTabListsThisUsersStoredMessages() throws Exception {
        ListView list = messageList(false);
        // Two of the three rows have uid 1, and the last one stored comes first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("新品发布", ((Map<?, ?>) list.getAdapter().getItem(0)).get("content"));
    }

    @Test
    public void clearAllEmptiesStoredMessagesAndList() throws Exception {
        ListView list = messageList(true);
        home.findViewById(R.id.iv_title_bar_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On the history page the icon asks for confirmation before clearing.
        assertEquals("确认清空所有消息？", ((TextView) dialog.findViewById(R.id.tv_remind_content)).getText().toString());
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, list.getAdapter().getCount());
        SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // Clearing removes only this user's rows from the table; the uid 2 row remains.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, SnscDatabase.messageTable(14), "uid = 1"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, SnscDatabase.messageTable(14), "uid = 2"));
    }
}
