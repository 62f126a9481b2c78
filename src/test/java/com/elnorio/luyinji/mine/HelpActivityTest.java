/*
 * Signs in, opens the help screen and picks the option at position 1, then checks the submit rules
 * in turn: empty content, content shorter than four characters once the trailing space is left
 * out, content containing an emoji, and text past the 400-character limit. Finally a valid text is
 * sent, and the test backend records it with type FUNCTION.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.help.HelpActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HelpActivityTest extends MineTest {

    @Test
    public void sendsFeedbackOnlyWhenItPassesTheChecks() throws Exception {
        signIn("13800000011");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ((ListView) help.findViewById(R.id.lv_help_option)).performItemClick(null, 1, 1);
        assertEquals("功能相关", ((TextView) help.findViewById(R.id.tv_help_title)).getText().toString());
        EditText content = help.findViewById(R.id.et_help_content);
        TextView submit = help.findViewById(R.id.tv_submit);

        submit.performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        content.setText("abc ");
        // The main looper is idled between two clicks so the second click gets through.
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        assertEquals("反馈内容不能少于4个字", ShadowToast.getTextOfLatestToast());
        // A text containing an emoji leaves submit disabled.
        content.setText("好用\uD83D\uDE00");
        assertFalse(submit.isEnabled());
        // 450 characters are cut to 400, so the counter reads 400/400.
        content.setText(new String(new char[450]).replace('\0', '字'));
        assertEquals("400/400", ((TextView) help.findViewById(R.id.tv_word_sum)).getText().toString());

        content.setText("转写结果很准确");
        assertTrue(submit.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        waitFor(help::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The last recorded request carries the type for option position 1 and the submitted text.
        JsonObject sent = backend.app.feedback.get(backend.app.feedback.size() - 1);
        assertEquals("FUNCTION", sent.get("type").getAsString());
        assertEquals("转写结果很准确", sent.get("content").getAsString());
    }
}
