/*
 * Exercises the personal card screen against the stub server while logged in as user 10001. The
 * view_type extra selects the mode: 2 shows one's own editable card, 3 someone else's card, and an
 * unknown value only toasts a failure. Tests wait on the main looper until the server's answer
 * fills the fields. They then check visibility, masking, outgoing intents, stored preferences and,
 * for the topic list, rows of a local SQLite table. The stub starts inside open(), so every test
 * must call it before tearDown stops the server.
 */
package com.evdazo.f3.android.module.snsc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.f3.android.StubbedApp;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.personalcentre.ChangeUserInfoUI;
import com.evdazo.f3.android.module.snsc.SnscDatabase;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.ec690096.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SnsUserCentreActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer stub;
    private SnsUserCentreActivity card;

    @After
    public void tearDown() {
        stub.stop();
    }

    /** Logged in as 张伟 (10001); opens the card of the phone with the view type. */
    private void open(int viewType, String msisdn, Intent extras) throws Exception {
        stub = StubbedApp.start("13800000001");
        new PreferencesManager(app).setUserNewId("10001");
        Intent intent = new Intent(app, SnsUserCentreActivity.class).putExtras(extras)
                .putExtra("view_type", viewType).putExtra("msisdn", msisdn);
        card = Robolectric.buildActivity(SnsUserCentreActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private void waitForText(int id, String expected) throws InterruptedException {
        StubbedApp.waitUntil(() -> expected.equals(text(id)));
    }

    @Test
    public void ownCardShowsServerInfoAndAnEditedFieldIsSentAndShown() throws Exception {
        open(2, "13800000001", new Intent());
        waitForText(R.id.userName, "张伟");
        assertEquals("认真工作", text(R.id.tv_signature));
        assertEquals("13800000001", text(R.id.tv_phone));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_call_bottom_bar).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.profession_arrow_iv).getVisibility());
        // Info loaded from the server is also kept in preferences under the user id, which the
        // server-down test relies on.
        assertTrue(new PreferencesManager(app).getPersonalInfo("10001").contains("研发中心"));

        card.findViewById(R.id.careerLayout).performClick();
        Intent edit = shadowOf(card).getNextStartedActivity();
        // The career row starts ChangeUserInfoUI with request code 8 and the current value
        // prefilled.
        assertEquals(8, edit.getIntExtra("request_code", 0));
        ChangeUserInfoUI change = Robolectric.buildActivity(ChangeUserInfoUI.class, edit).setup().get();
        assertEquals("工程师", ((EditText) change.findViewById(R.id.updateEdt)).getText().toString());
        ((EditText) change.findViewById(R.id.updateEdt)).setText("架构师");
        change.findViewById(R.id.btn_top_right).performClick();
        // The edit screen's result is passed back to the card by hand. The card then sends the new
        // value and shows it, and other fields stay as they were.
        shadowOf(card).receiveResult(edit, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        waitForText(R.id.careerTv, "架构师");
        assertEquals("研发中心", text(R.id.companyTv));
    }

    @Test
    public void ownCardShowsStoredInfoWhenTheServerIsDown() throws Exception {
        open(2, "13800000001", new Intent());
        waitForText(R.id.userName, "张伟");
        // With the server stopped, a rebuilt card still shows the signature and gender saved by
        // the first load.
        stub.stop();
        card = Robolectric.buildActivity(SnsUserCentreActivity.class, card.getIntent()).setup().get();
        assertEquals("认真工作", text(R.id.tv_signature));
        ImageView gender = (ImageView) card.findViewById(R.id.iv_gender);
        // The gender icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.sign_name_male, shadowOf(gender.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void someoneElsesPrivatePhoneIsMaskedWithoutBottomBarOrEditing() throws Exception {
        open(3, "13800000002", new Intent());
        waitForText(R.id.userName, "李娜");
        // Another user's private number is shown with its middle four digits masked.
        assertEquals("138****0002", text(R.id.tv_phone));
        assertEquals(View.GONE, card.findViewById(R.id.ll_call_bottom_bar).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.iv_logo_edit).getVisibility());
        for (int id : new int[] {R.id.tv_phone, R.id.careerTv}) {
            View value = card.findViewById(id), row = (View) value.getParent();
            assertEquals(row.getWidth() - row.getPaddingRight(), value.getRight()); // right of its label, not over it
        }
        card.findViewById(R.id.careerLayout).performClick();
        // On someone else's card the career row opens no editor.
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void unknownViewTypeToasts() throws Exception {
        open(5, "13800000002", new Intent());
        assertEquals(app.getString(R.string.sns_obtain_userinfo_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publicPhoneDialsTextsAndSavesContact() throws Exception {
        // The logged-in user's own number, opened as view type 3, is public: it is shown in full
        // and the bottom bar's actions work.
        open(3, "13800000001", new Intent());
        waitForText(R.id.tv_phone, "13800000001");
        card.findViewById(R.id.tv_make_phone_call).performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000001"), dial.getData());
        card.findViewById(R.id.tv_send_msg).performClick();
        assertEquals(Uri.parse("smsto:13800000001"), shadowOf(card).getNextStartedActivity().getData());
        card.findViewById(R.id.tv_save_to_contact).performClick();
        Intent save = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, save.getAction());
        assertEquals("张伟", save.getStringExtra("name"));
        assertEquals("13800000001", save.getStringExtra("phone"));
    }

    @Test
    public void pickedPhotoIsCroppedUploadedShownStoredAndSent() throws Exception {
        open(2, "13800000001", new Intent());
        waitForText(R.id.userName, "张伟");
        // Tapping the photo shows a sheet dialog; idling the looper puts it on screen before its
        // buttons are searched for.
        card.findViewById(R.id.headPhoto).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> buttons = new ArrayList<>();
        // The gallery option is found by its label inside the dialog's decor view.
        sheet.findViewsWithText(buttons, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
        ((Button) buttons.get(0)).performClick();
        Intent pick = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A picked image makes the card start the system crop action.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(card).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(Constants.TT_DOWNLOAD_ROOT, "temp.jpg");
        cropped.getParentFile().mkdirs();
        // The crop result is read from temp.jpg under Constants.TT_DOWNLOAD_ROOT, so the test
        // writes a small JPEG there before reporting success.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadowOf(card).receiveResult(crop, Activity.RESULT_OK, null);
        PreferencesManager prefs = new PreferencesManager(app);
        // The upload has finished once the stored head photo address starts with the stub's upload
        // path for this user. That new address must then also appear in the cached personal info.
        StubbedApp.waitUntil(() -> prefs.getUserHeadPhotourl("10001").startsWith("http://app.example/upload/10001_"));
        assertEquals(app.getString(R.string.image_update_success), ShadowToast.getTextOfLatestToast());
        StubbedApp.waitUntil(() -> prefs.getPersonalInfo("10001").contains(prefs.getUserHeadPhotourl("10001")));
    }

    @Test
    public void backFromOwnCardReportsChangedNameToTopicList() throws Exception {
        SQLiteDatabase db = new DataBaseHelper(app).getWritableDatabase();
        // Creates a topic table from 0, 1 and 2, matching the uid and cid extras below, with one
        // row whose poster_uid is 1 under an old name.
        SnscDatabase.createTopicTable(0, db, 1, 2);
        ContentValues topic = new ContentValues();
        topic.put("poster_uid", 1);
        topic.put("poster_name", "旧名字");
        db.insert(SnscDatabase.topicTable(0, 1, 2), null, topic);
        open(2, "13800000001", new Intent().putExtra("FROM_TYPE", "isFromTopicList").putExtra("uid", 1).putExtra("cid", 2));
        waitForText(R.id.userName, "张伟");
        // Back from one's own card opened from the topic list finishes with RESULT_OK and
        // loacalUserInfoChanged set. It also rewrites poster_name in that table to the current
        // name.
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        assertTrue(shadowOf(card).getResultIntent().getBooleanExtra("loacalUserInfoChanged", false));
        Cursor c = new DataBaseHelper(app).getReadableDatabase().rawQuery("SELECT poster_name FROM " + SnscDatabase.topicTable(0, 1, 2), null);
        c.moveToFirst();
        assertEquals("张伟", c.getString(0));
        c.close();
    }
}
