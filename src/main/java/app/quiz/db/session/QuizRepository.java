/*
 * Wraps the quiz record tables and the question table behind a lazily created singleton. The
 * constructor takes the default session and the question-database session from QuizSession, so the
 * first getInstance call also opens both databases. Question reads use the second session; every
 * record method uses the first. The save methods limit rows by deleting before inserting or by
 * skipping the insert. That leaves one daily-task row, one quiz row, one statistical row per
 * subject position and one luck-draw row per reward position. Several methods swallow database
 * errors, so a failed save or delete gives the caller no sign.
 */
package app.quiz.db.session;

import app.util.LogUtils;

import android.database.sqlite.SQLiteException;

import app.quiz.db.gen.QuizDaoSession;

import dt.taoni.android.answer.model.bean.DailyTaskRecordBean;
import dt.taoni.android.answer.model.bean.LuckDrawRecordBean;
import dt.taoni.android.answer.model.bean.QuestionBean;
import dt.taoni.android.answer.model.bean.QuizRecordBean;
import dt.taoni.android.answer.model.bean.StatisticalRecordBean;
import dt.taoni.android.answer.model.gen.DailyTaskRecordBeanDao;
import dt.taoni.android.answer.model.gen.LuckDrawRecordBeanDao;
import dt.taoni.android.answer.model.gen.QuizRecordBeanDao;
import dt.taoni.android.answer.model.gen.StatisticalRecordBeanDao;

import java.util.ArrayList;
import java.util.List;

public class QuizRepository {

    /**
     * 懒加载模式 DCL
     */
    private static volatile QuizRepository instance;

    /**
     * Shared default session over QuizGameDB's record tables.
     */
    private QuizDaoSession daoSession;
    /**
     * Null when the question database could not be opened; getQuestions then falls back to an
     * empty list.
     */
    private QuizDaoSession questionDaoSession;

    private QuizRepository() {
        daoSession = QuizSession.getInstance().getDaoSession();
        questionDaoSession = QuizSession.getInstance().getQuestionDaoSession();
    }

    public static QuizRepository getInstance() {

        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from building two repositories, and volatile
        // keeps a thread from seeing a partly built one.
        if (instance == null) {

            synchronized (QuizRepository.class) {

                if (instance == null) {

                    instance = new QuizRepository();
                }
            }
        }
        return instance;
    }

    private void insertStatisticalRecord(StatisticalRecordBean record) {
        daoSession.getStatisticalRecordBeanDao().insertOrReplace(record);
    }

    public List<QuestionBean> getQuestions() {
        List<QuestionBean> result = null;
        try {
            // Ordering by the numeric cast puts question id "10" after "9", whereas ordering by
            // text would put it first.
            result = questionDaoSession.getQuestionBeanDao()
                    .queryBuilder()
                    .orderRaw("cast(question_id as decimal)")
                    .list();
        }catch (Exception e){
            // Any failure, including a null question session, yields an empty list, so callers get
            // a list rather than an exception.
            result = new ArrayList<>();
        }
        return result;
    }

    public void clearDailyTasks() {
        // The bulk delete bypasses the identity scope, so entities already loaded in this session
        // stay cached after their rows are gone.
        daoSession.getDailyTaskRecordBeanDao().queryBuilder().buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteLuckDrawRecords(int type) {
        try {
            // Removes every luck-draw row of the given type; failures are printed and otherwise
            // ignored.
            daoSession.getLuckDrawRecordBeanDao().queryBuilder().where(LuckDrawRecordBeanDao.Properties.Type.eq(type))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void deleteLuckDrawRecordsById(long id) {
        try {
            daoSession.getLuckDrawRecordBeanDao().queryBuilder().where(LuckDrawRecordBeanDao.Properties.Id.eq(id))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearLuckDrawRecords() {
        daoSession.getLuckDrawRecordBeanDao().queryBuilder().buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * synchronized serializes lookups on this repository. limit(1) makes the first match the
     * result, and an empty list yields null.
     */
    public synchronized DailyTaskRecordBean getDailyTaskRecord(String id) {
        List<DailyTaskRecordBean> list = daoSession.getDailyTaskRecordBeanDao()
                .queryBuilder().where(DailyTaskRecordBeanDao.Properties.Id.eq(id))
                .limit(1)
                .list();
        if (null != list && list.size() != 0) {
            return list.get(0);
        }
        return null;
    }

    public void clearQuizRecords() {
        daoSession.getQuizRecordBeanDao().queryBuilder().buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public List<LuckDrawRecordBean> getLuckDrawRecords() {
        // Highest id first.
        return daoSession.getLuckDrawRecordBeanDao().queryBuilder()
                .orderDesc(LuckDrawRecordBeanDao.Properties.Id)
                .list();
    }

    public QuizRecordBean getLatestQuizRecord() {
        List<QuizRecordBean> list = daoSession.getQuizRecordBeanDao() // 查询数据库存储
                .queryBuilder()
                .orderDesc(QuizRecordBeanDao.Properties.Id)// 按照 id 倒序查询
                .limit(1) // 限制查询 1 条数据
                .list();

        if (null != list && list.size() != 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * unique() returns null when no row matches and throws if several do; saveStatisticalRecord
     * keeps this at one row per position.
     */
    public StatisticalRecordBean getStatisticalRecord(long id) {
        return daoSession.getStatisticalRecordBeanDao()
                .queryBuilder().where(StatisticalRecordBeanDao.Properties.RecordSubjectPos.eq(id))
                .unique();
    }

    public void saveDailyTaskRecord(final DailyTaskRecordBean record) {
        try {
            // Clearing the table first keeps it at one row. An SQLiteException in either step is
            // swallowed, and a failure after the delete leaves the table empty.
            daoSession.getDailyTaskRecordBeanDao().deleteAll();
            daoSession.getDailyTaskRecordBeanDao().insertOrReplace(record);
        }catch (SQLiteException e){

        }
    }

    public void saveLuckDrawRecord(final LuckDrawRecordBean record) {
        // Example: if a row with reward position 3 exists, saving another record at position 3
        // only logs and returns, so the earlier row is kept unchanged.
        List<LuckDrawRecordBean> list = daoSession.getLuckDrawRecordBeanDao()
                .queryBuilder().where(LuckDrawRecordBeanDao.Properties.RewardPos.eq(record.getRewardPos()))
                .list();
        if (list != null && list.size() >= 1) {
            LogUtils.d( "111 已存在相同位置正在倒计时抽奖的记录");
            return;
        }

        try {
            daoSession.getLuckDrawRecordBeanDao().insertOrReplace(record);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void saveQuizRecord(final QuizRecordBean record) {
        // 1. 清空已存在的数据
        QuizRecordBeanDao dao = daoSession.getQuizRecordBeanDao();
        // 2. 将新的做题数据插入到数据库
        try {
            // Same one-row rule and error handling as saveDailyTaskRecord.
            dao.deleteAll();
            daoSession.getQuizRecordBeanDao().insertOrReplace(record);
        }catch (SQLiteException e){

        }
    }

    public void saveStatisticalRecord(StatisticalRecordBean record) {
        try {
            StatisticalRecordBeanDao dao = daoSession.getStatisticalRecordBeanDao();

            /*
             * 删除已存在的该 subject 的统计数据
             */
            StatisticalRecordBean statistical = dao
                    .queryBuilder()
                    .where(StatisticalRecordBeanDao.Properties.RecordSubjectPos.
                            eq(record.getRecordSubjectPos())).unique();
            // Deleting the old row for this subject position before inserting keeps one row per
            // position. If several rows already exist, unique() throws and the catch drops the
            // save silently.
            if (statistical != null) {
                dao.delete(statistical);
            }
            // The insert runs before this returns, so a read right after sees the new row.
            insertStatisticalRecord(record);
        }catch (Exception e){

        }
    }
}
