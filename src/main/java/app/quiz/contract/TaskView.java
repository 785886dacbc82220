/*
 * Pairs a view that renders a list of TaskBean entries with a presenter that is asked to load
 * them.
 */
package app.quiz.contract;

import dt.taoni.android.answer.model.bean.TaskBean;

import app.ui.base.BaseContract;

import java.util.List;

public interface TaskView {

    interface View extends BaseContract.Callback2 {
        void showTasks(List<TaskBean> taskList);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void loadTasks();
    }
}
