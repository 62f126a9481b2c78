/*
 * Builds the consent dialog from one string resource and turns the two page titles inside that
 * text into tappable links. It records the answer in the shared preference file, then either hands
 * control back to the splash screen or ends the app.
 */
package app.core.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.app.LYJApplication;
import com.elnorio.luyinji.ui.activity.SplashActivity;
import com.elnorio.luyinji.ui.activity.WebActivity;

import app.recorder.core.util.PreferenceHelper;

/**
 * The consent to the user agreement and the privacy policy. Agree stores AGREE_XIEYI = "agree"
 * and lets the splash go on; disagree closes the app; each link opens its page.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.dialog_privacy);
        // The back key can't close it, so the user has to pick one of the two buttons.
        setCancelable(false);
        TextView content = findViewById(R.id.tv_privacy_content);
        // The links are spans over this text itself, so both titles must appear word for word
        // inside other_privacy_content.
        SpannableString text = new SpannableString(context.getString(R.string.other_privacy_content));
        link(text, context.getString(R.string.h5_title_user), "file:///android_asset/network.html");
        link(text, context.getString(R.string.h5_title_privacy), "file:///android_asset/privacy.html");
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tv_privacy_agree).setOnClickListener(v -> {
            PreferenceHelper.getInstance().putString("AGREE_XIEYI", "agree");
            dismiss();
            // The splash resumes only when the dialog was opened from SplashActivity; from any
            // other context, agreeing just stores the answer and closes the dialog.
            if (context instanceof SplashActivity) {
                ((SplashActivity) context).checkPrivacyAgreement();
            }
        });
        findViewById(R.id.tv_privacy_disagree).setOnClickListener(v -> {
            dismiss();
            LYJApplication.Instance().exit();
        });
    }

    private void link(SpannableString text, String title, String url) {
        // Only the first occurrence of the title is linked. The title must occur in the text,
        // since indexOf returns -1 otherwise and setSpan rejects a negative start.
        int start = text.toString().indexOf(title);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // getContext() is the dialog's own context, and it is used to open the page with
                // its title and asset address.
                WebActivity.start(getContext(), title, url);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
