/*
 * Fetches the app's base info from the test backend through NetManager and feeds its version block
 * into an UpdateDialog. It then checks the version label and what the agree button does with no
 * link, and with a store flag plus a download link.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.main.UpdateDialog;
import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.BaseInput;
import com.elnorio.luyinji.net.output.AppBaseInfoOutput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UpdateDialogTest extends MineTest {

    @Test
    public void showsTheServersVersionAndOpensItsLink() throws Exception {
        visitor();
        // A one-element array lets the anonymous callback store the answer. onError does nothing,
        // so a failed call leaves info[0] null and waitFor never sees its condition met.
        AppBaseInfoOutput[] info = new AppBaseInfoOutput[1];
        NetManager.getInstance().getAppBaseInfo(new BaseInput(), new CommonCallBack<AppBaseInfoOutput>() {
            @Override
            public void onSuccess(AppBaseInfoOutput data) {
                info[0] = data;
            }

            @Override
            public void onError(String message, String... codes) {
            }
        });
        waitFor(() -> info[0] != null);
        AppBaseInfoOutput.VersionInfoVoBean version = info[0].versionInfoVo;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is hosted by a plain activity so that any activity it starts is recorded on
        // the host.
        UpdateDialog dialog = new UpdateDialog(host);
        dialog.setVersionInfo(version);
        dialog.show();
        assertEquals("版本号：2.0.3", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_close).getVisibility());

        // the server names no link: nowhere to update from
        dialog.findViewById(R.id.tv_agree).performClick();
        // With no link in the server data, the agree button only toasts that no update channel
        // exists.
        assertEquals("暂无更新渠道", ShadowToast.getTextOfLatestToast());
        // a store update without the store app falls back to the link
        version.marketFlag = "YES";
        version.linkUrl = "https://example.com/luyinji.apk";
        dialog.findViewById(R.id.tv_agree).performClick();
        // The fallback opens the link with ACTION_VIEW, its data being the link itself.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(version.linkUrl, open.getDataString());
    }
}
