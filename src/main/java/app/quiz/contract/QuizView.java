/*
 * Declares the quiz screen's view–presenter pair. The view gets load and reload callbacks plus
 * AnimatorSets to run; the presenter fills the text and image views it is given, sets the title,
 * shows an icon per answerType, and takes visibility and play-when-ready flags.
 */
package app.quiz.contract;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.BaseContract;

public interface QuizView {

    interface View extends BaseContract.Callback2 {
        void OnLoadQuestionView();

        void OnAnswerBtnAmin(AnimatorSet animatorSet);

        void OnPkgIvAnmin(AnimatorSet animatorSet);

        void OnReloadQuestionView();
    }

    interface Presenter extends BaseContract.Presenter<QuizView.View> {
        void setTitle(String title);

        void showIcon(int answerType, Context context);

        void setTexts(TextView left, TextView right);

        void setImages(ImageView left, ImageView right);

        void setImage(ImageView img);

        void setVisible(boolean visible);

        void setPlayWhenReady(boolean playWhenReady);
    }
}
