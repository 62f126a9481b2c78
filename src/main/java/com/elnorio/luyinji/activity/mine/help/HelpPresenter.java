/*
 * Sends help feedback: feedback wraps the category and text in a FeedbackInput and passes it to
 * NetManager, and the async result is routed to the attached view. destory detaches the view,
 * after which both callbacks return without doing anything.
 */
package com.elnorio.luyinji.activity.mine.help;

import com.elnorio.luyinji.net.CommonCallBack;
import com.elnorio.luyinji.net.NetManager;
import com.elnorio.luyinji.net.input.FeedbackInput;

public class HelpPresenter implements HelpContract.IHelpPresenter{
    private HelpContract.IHelpView mView = null;

    public HelpPresenter(HelpContract.IHelpView view){
        this.mView = view;
    }


    @Override
    public void feedback(String option,String content) {
        FeedbackInput input = new FeedbackInput();
        input.type = option;
        input.content = content;
        NetManager.getInstance().addFeedback(input, new CommonCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean mBean) {
                // The result is dropped if destory has already run. Any success call leads to
                // onFeedbackSuccess, whatever Boolean arrives.
                if (mView == null) return;
                mView.onFeedbackSuccess();
            }

            @Override
            public void onError(String errorMsg, String... errorParams) {
                if (mView == null) return;
                // The server's error text is forwarded unchanged for display.
                mView.onFeedbackError(errorMsg);
            }
        });
    }

    @Override
    public void destory() {
        mView = null;
    }
}
