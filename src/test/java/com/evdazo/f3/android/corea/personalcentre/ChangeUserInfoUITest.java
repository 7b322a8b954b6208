/*
 * Opens ChangeUserInfoUI with a request code and a current value, then checks what it shows and
 * returns. The request code chooses title and hint; 3 gives the nickname texts. The top-right
 * button trims the entry and finishes with RESULT_OK, or it toasts and stays open when the trimmed
 * entry is empty.
 */
package com.evdazo.f3.android.corea.personalcentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.f3.ec690096.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeUserInfoUITest {

    private ChangeUserInfoUI open(int requestCode, String current) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoUI.class)
                .putExtra("request_code", requestCode).putExtra("extra_string", current);
        return Robolectric.buildActivity(ChangeUserInfoUI.class, intent).setup().get();
    }

    @Test
    public void nicknameIsEditedAndReturnedTrimmed() {
        ChangeUserInfoUI ui = open(3, "张伟");
        EditText edit = (EditText) ui.findViewById(R.id.updateEdt);
        assertEquals("昵称", ((TextView) ui.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请在此填入您的昵称(限16个字以内)", edit.getHint().toString());
        assertEquals("张伟", edit.getText().toString());
        // The cursor is placed after the prefilled text, so two characters give selection 2.
        assertEquals(2, edit.getSelectionStart());

        edit.setText("  大伟 ");
        ui.findViewById(R.id.btn_top_right).performClick();
        assertTrue(ui.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
        // Leading and trailing spaces are removed before the value is returned in extra_string.
        assertEquals("大伟", shadowOf(ui).getResultIntent().getStringExtra("extra_string"));
    }

    @Test
    public void blankInputIsRefusedAndPlaceholderNotPrefilled() {
        ChangeUserInfoUI ui = open(1, "未填写");
        EditText edit = (EditText) ui.findViewById(R.id.updateEdt);
        // The placeholder value passed with request code 1 is not copied into the field, so the
        // field starts empty.
        assertEquals("", edit.getText().toString());
        edit.setText("   ");
        ui.findViewById(R.id.btn_top_right).performClick();
        assertFalse(ui.isFinishing());
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
    }
}
