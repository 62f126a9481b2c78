/*
 * Hosts the mine tab fragment in a bare FragmentActivity and checks its header and grid for four
 * account states in turn: visitor, signed in, VIP, and signed in with an empty token. It also
 * checks the more-functions grid built from server data. show builds a new host each time, so each
 * state is read fresh from preferences. open taps a grid position and returns the class of the
 * screen it started.
 */
package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.login.PhoneLoginActivity;
import com.elnorio.luyinji.activity.mine.MineFragment;
import com.elnorio.luyinji.activity.mine.help.HelpActivity;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.activity.mine.webview.MoreFuncActivity;
import com.elnorio.luyinji.activity.translation.record.RecordTranslateActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MineFragmentTest extends MineTest {

    private static FragmentActivity show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** Taps the grid item and returns the screen it opened. */
    private static String open(FragmentActivity host, int position) {
        ((GridView) host.findViewById(R.id.gv_frequent_function)).performItemClick(null, position, position);
        // This throws when the tap started no activity.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHeaderShowsTheSignInAndVipState() throws Exception {
        FragmentActivity visitor = show();
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.tv_sign_in).getVisibility());
        assertEquals(View.GONE, visitor.findViewById(R.id.rl_signed_in).getVisibility());
        // help asks for a sign-in; one-key login is unavailable, so the phone screen opens
        assertEquals(PhoneLoginActivity.class.getName(), open(visitor, 5));
        // For a visitor, position 0 opens the member screen.
        assertEquals(MemberActivity.class.getName(), open(visitor, 0));

        signIn("13800000041");
        FragmentActivity user = show();
        // The middle of the number is masked: 13800000041 keeps its first three and last four
        // digits and becomes 138****0041.
        assertEquals("138****0041", text(user, R.id.tv_phone_label));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_vip), text(user, R.id.tv_state));
        assertEquals(HelpActivity.class.getName(), open(user, 5));

        // With an expiry stored, the state shows that value with a suffix, and position 0 opens
        // record translation instead of the member screen.
        pref().putString("vipExpireTime", "2030-01-01");
        FragmentActivity vip = show();
        assertEquals("2030-01-01到期", text(vip, R.id.tv_state));
        assertEquals(RecordTranslateActivity.class.getName(), open(vip, 0));

        // With the token emptied, the label reads the bind-phone text, and clicking it opens phone
        // login.
        pref().putString("token", "");
        FragmentActivity unbound = show();
        assertEquals("绑定手机号", text(unbound, R.id.tv_phone_label));
        unbound.findViewById(R.id.tv_phone_label).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(unbound).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreFunctionsComeFromTheServerOnANewerVersion() throws Exception {
        visitor();
        // Without a newer server version stored, the more-functions block is hidden.
        assertEquals(View.GONE, show().findViewById(R.id.rl_more_function).getVisibility());

        pref().putString("app_server_version", "2.0.4");
        // The backend's JSON is changed in place, so the finally block restores the original array
        // for later tests.
        JsonObject info = backend.data.getAsJsonObject("personCenterBaseInfo");
        JsonArray none = info.getAsJsonArray("personalServiceVos");
        info.add("personalServiceVos", JsonParser.parseString("[{\"title\":\"签到\",\"jumpType\":\"COMMON_PERSON\","
                + "\"jumpUrl\":\"https://example.com/sign\",\"loginFlag\":\"NO\"}]"));
        try {
            FragmentActivity host = show();
            GridView more = host.findViewById(R.id.gv_more_function);
            // The adapter is only set once the server data has arrived.
            waitFor(() -> more.getAdapter() != null);
            assertEquals(1, more.getAdapter().getCount());
            // the tab scrolls the server's grid fully into view
            more.requestRectangleOnScreen(new Rect(0, 0, more.getWidth(), more.getHeight()), true);
            Rect seen = new Rect();
            assertTrue(more.getLocalVisibleRect(seen) && seen.height() == more.getHeight());
            more.performItemClick(null, 0, 0);
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(MoreFuncActivity.class.getName(), page.getComponent().getClassName());
            // The link travels in the "intent_h5_type" extra and the jump type in
            // "intent_url_type".
            assertEquals("https://example.com/sign", page.getStringExtra("intent_h5_type"));
            assertEquals("COMMON_PERSON", page.getStringExtra("intent_url_type"));
        } finally {
            info.add("personalServiceVos", none);
        }
    }
}
