/*
 * Declares the envelope screen's view–presenter pair: the view shows a title and styled text, and
 * the presenter handles closing, selection by index and showing with a coinExperMulti value.
 */
package app.quiz.contract;

import android.content.Context;
import android.text.Spanned;

import app.ui.base.BaseContract;

public interface EnvelopeView {

    interface View extends BaseContract.Callback2 {
        void showTitle(String title);

        void showContent(Spanned text);
    }

    interface Presenter extends BaseContract.Presenter<EnvelopeView.View> {
        void onClose();

        void onSelect(int index);

        void onShow(Context context, int coinExperMulti);
    }
}
