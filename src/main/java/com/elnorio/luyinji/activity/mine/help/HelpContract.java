/*
 * Pairs the help screen's view and presenter roles: the presenter takes a category code and text,
 * and the view gets one of two outcome callbacks.
 */
package com.elnorio.luyinji.activity.mine.help;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;

public class HelpContract {
    public interface IHelpView extends IBaseView {
        void onFeedbackSuccess();
        void onFeedbackError(String msg);
    }

    public interface IHelpPresenter extends IBasePresenter {
        void feedback(String option,String content);
    }
}
