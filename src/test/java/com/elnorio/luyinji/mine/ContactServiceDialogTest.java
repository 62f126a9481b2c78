/*
 * Checks the customer-service dialog on a bare host activity. Tapping a contact row copies an id
 * to the clipboard and closes the dialog; the QQ row then starts a chat intent, and the WeChat row
 * starts nothing in this environment. The close icon dismisses the dialog without copying. tap
 * shows the dialog, clicks one row and waits until the dialog stops showing, so the same dialog
 * object can be tapped more than once.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.member.ContactServiceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ContactServiceDialogTest extends MineTest {

    private static Dialog tap(ContactServiceDialog contact, int row) throws InterruptedException {
        contact.show();
        // Robolectric's latest dialog is the one that show just displayed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(row).performClick();
        waitFor(() -> !dialog.isShowing());
        return dialog;
    }

    /**
     * This reads the first item of the primary clip and throws when nothing was copied, so it
     * belongs only after a copying tap.
     */
    private static String clip(Activity host) {
        return ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    @Test
    public void copiesTheQqNumberAndOpensTheChat() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        tap(new ContactServiceDialog(host), R.id.rl_qq_contact);
        // For the QQ row, the number is expected on the clipboard, a confirmation toast follows,
        // and the started activity's data string carries the same number.
        assertEquals("123456789", clip(host));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789",
                shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void copiesTheWeChatIdAndStaysWhenWeChatIsMissing() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactServiceDialog contact = new ContactServiceDialog(host);
        tap(contact, R.id.rl_weiXin_contact);
        assertEquals("luyinji_service", clip(host));
        // No activity is started for WeChat. The same dialog is then shown again to check that its
        // QQ row still works.
        assertNull(shadowOf(host).getNextStartedActivity());
        // opened again, the other option opens its own app
        tap(contact, R.id.rl_qq_contact);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789",
                shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void closeDismissesWithoutCopying() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ContactServiceDialog(host).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_close_tip).performClick();
        assertEquals(false, dialog.isShowing());
        // No row was tapped, so the clipboard has no primary clip at all.
        assertNull(((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());
    }
}
