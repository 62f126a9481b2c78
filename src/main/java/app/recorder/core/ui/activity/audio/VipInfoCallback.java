/*
 * Handles the account-info request. A successful reply is stored through RequestParams. The
 * screen's VIP text is redrawn in every case: on success, when the server reports failure, and on
 * a network error.
 */
package app.recorder.core.ui.activity.audio;

import com.elnorio.luyinji.bean.AccountInfoBean;
import com.elnorio.luyinji.bean.XResult;
import com.elnorio.luyinji.ui.activity.audio.SpeechTranslationActivity;
import com.recorder.app.http.RequestParams;

import recorder.shared.core.network.ApiCallback;
import retrofit2.Call;

/**
 * Keeps the account the server reports and redraws the speech-to-text screen's VIP text.
 */
public class VipInfoCallback extends ApiCallback<XResult> {
    private final SpeechTranslationActivity activity;

    public VipInfoCallback(SpeechTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<XResult> call, XResult result) {
        // When success is false, the stored account stays as it was, but the text below is still
        // redrawn from it.
        if (result.success) {
            RequestParams.saveAccountInfo(result.convertObj(AccountInfoBean.class));
        }
        activity.updateRechargeText();
    }

    @Override
    public void onError(String errMsg) {
        // Errors redraw from whatever account was saved before, so the text never stays
        // stale-blank.
        activity.updateRechargeText();
    }
}
