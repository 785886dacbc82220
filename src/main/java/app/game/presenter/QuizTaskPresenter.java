/*
 * Builds the quiz task list from the session's answer record and passes it to the view. The first
 * entry is type 1 with no name or progress set, and the second is the type-2 cash task with a
 * target of 1000. The rest are type-2 milestones whose target is i * 10 and whose name appends a
 * "0" after i, so i = 12 reads as 120. Each milestone's progress is the record's total of correct
 * answers, capped at its target.
 */
package app.game.presenter;

import app.quiz.answer.game.presenter.contract.QuizTaskContract;
import app.ui.base.BasePresenter;
import app.quiz.answer.game.data.session.QuizSession;

import dt.taoni.android.answer.model.bean.QuizRecordBean;
import dt.taoni.android.answer.model.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

public class QuizTaskPresenter extends BasePresenter<QuizTaskContract.View>
        implements QuizTaskContract.Presenter {

    /**
     * Re-read from QuizSession.getInstance() on every loadTaskList call.
     */
    private QuizSession session;

    @Override
    public void loadTaskList() {
        session = QuizSession.getInstance();
        QuizRecordBean record = session.getRecord();
        // A new QuizRecordBean stands in for a missing record so the getter calls below still
        // work.
        if (record == null) {
            record = new QuizRecordBean();
        }

        List<TaskBean> taskList = new ArrayList<>();
        TaskBean cardTask = new TaskBean();
        cardTask.setTaskType(1);
        taskList.add(cardTask);

        // 第二条是现金瓜分任务对象
        TaskBean cashTask = new TaskBean();
        cashTask.setTaskType(2);
        cashTask.setTaskName("答题瓜分100万现金");
        cashTask.setTaskDesc("累计答对1000道题参与瓜分");
        // Unlike the milestones, this progress is not capped at the 1000 target.
        cashTask.setCurretnProgress(record.getTotalTrueAnswer());
        cashTask.setTotalProgress(1000);

        taskList.add(cashTask);

        // 第三条开始是累计答对Num0道题
        for (int i = 1; i <= 10; i++) {
            TaskBean task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            // Example: with 37 correct answers, the i = 3 task shows 30 of 30 and the i = 4 task
            // shows 37 of 40.
            task.setCurretnProgress(record.getTotalTrueAnswer() >= (i * 10) ? (i * 10): record.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskList.add(task);
        }

        // i = 12, 14, 16, 18 and 20 give five targets, from 120 to 200 in steps of 20.
        for (int i = 12; i <= 20; i += 2) {
            TaskBean task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(record.getTotalTrueAnswer() >= (i * 10) ? (i * 10): record.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskList.add(task);
        }

        // i = 30, 42 and 54 give targets 300, 420 and 540; the next value, 66, exceeds 60 and ends
        // the loop.
        for (int i = 30; i <= 60; i += 12) {
            TaskBean task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(record.getTotalTrueAnswer() >= (i * 10) ? (i * 10): record.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskList.add(task);
        }

        {
            // The remaining targets are set one block at a time: 720, 850, 990, 1120, 1300, 1600
            // and 2000, giving 27 entries in all.
            int i = 72;
            TaskBean task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(record.getTotalTrueAnswer() >= (i * 10) ? (i * 10): record.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskList.add(task);
        }

        {
            int i = 85;
            TaskBean task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(record.getTotalTrueAnswer() >= (i * 10) ? (i * 10): record.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskList.add(task);
        }

        {
            int i = 99;
            TaskBean task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(record.getTotalTrueAnswer() >= (i * 10) ? (i * 10): record.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskList.add(task);
        }

        {
            int i = 112;
            TaskBean task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(record.getTotalTrueAnswer() >= (i * 10) ? (i * 10): record.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskList.add(task);
        }

        {
            int i = 130;
            TaskBean task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(record.getTotalTrueAnswer() >= (i * 10) ? (i * 10): record.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskList.add(task);
        }

        {
            int i = 160;
            TaskBean task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(record.getTotalTrueAnswer() >= (i * 10) ? (i * 10): record.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskList.add(task);
        }

        {
            int i = 200;
            TaskBean task = new TaskBean();
            task.setTaskType(2);
            task.setTaskName("累计答对" + i + "0道题");
            task.setCurretnProgress(record.getTotalTrueAnswer() >= (i * 10) ? (i * 10): record.getTotalTrueAnswer());
            task.setTotalProgress(i * 10);
            taskList.add(task);
        }

        // List order is display order, so any new block must be added where it should appear.
        if (view != null) {
            view.showTaskList(taskList);
        }
    }
}
