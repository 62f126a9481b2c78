package com.elnorio.luyinji.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.login.PhoneLoginActivity;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.net.WebService;
import com.elnorio.luyinji.net.input.BaseInput;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/**
 * Helpers of the mine tab's tests.
 */
public abstract class MineTest extends AppTest {

    @Before
    public void armClicks() throws Exception {
        // the user has granted what the screens ask for at their start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    static LYJPreference pref() {
        return LYJPreference.Instance();
    }

    /**
     * A visitor account on the server, as the app gets one on its first request.
     */
    static void visitor() throws Exception {
        pref().putString("account_id", WebService.Instance().createRequest().getNewAccount(new BaseInput()).execute().body().result);
    }

    /**
     * Signs in on the phone login screen with the code that the server sent; returns the screen.
     */
    PhoneLoginActivity signIn(String mobile) throws Exception {
        visitor();
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(mobile);
        login.findViewById(R.id.tv_get_verification).performClick();
        waitFor(() -> backend.app.sentCode(mobile) != null);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(backend.app.sentCode(mobile));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle(); // re-arms the click guard
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> !pref().getString("token", "").isEmpty());
        waitFor(login::isFinishing);
        assertEquals(mobile, pref().getString("mobile", ""));
        return login;
    }
}
