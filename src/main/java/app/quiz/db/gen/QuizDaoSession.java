/*
 * Holds one DAO per entity for a single greenDAO session. The constructor clones each shared
 * DaoConfig from the master's map and gives the clone its own identity scope of the requested
 * type. It then builds the DAO on that clone and registers it under its entity class, so the base
 * session's generic entity methods reach the right DAO. Because the configs are clones, filling or
 * clearing one session's caches leaves other sessions from the same master untouched.
 * clearAllIdentityScopes empties all five caches of this session.
 */
package app.quiz.db.gen;

import dt.taoni.android.answer.model.bean.DailyTaskRecordBean;
import dt.taoni.android.answer.model.bean.LuckDrawRecordBean;
import dt.taoni.android.answer.model.bean.QuestionBean;
import dt.taoni.android.answer.model.bean.QuizRecordBean;
import dt.taoni.android.answer.model.bean.StatisticalRecordBean;
import dt.taoni.android.answer.model.gen.DailyTaskRecordBeanDao;
import dt.taoni.android.answer.model.gen.LuckDrawRecordBeanDao;
import dt.taoni.android.answer.model.gen.QuestionBeanDao;
import dt.taoni.android.answer.model.gen.QuizRecordBeanDao;
import dt.taoni.android.answer.model.gen.StatisticalRecordBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class QuizDaoSession extends AbstractDaoSession {

    private final DailyTaskRecordBeanDao dailyTaskRecordBeanDao;
    private final LuckDrawRecordBeanDao luckDrawRecordBeanDao;
    private final QuestionBeanDao questionBeanDao;
    private final QuizRecordBeanDao quizRecordBeanDao;
    private final StatisticalRecordBeanDao statisticalRecordBeanDao;

    /**
     * Per-session config copies, kept so clearAllIdentityScopes can reach each cache.
     */
    private final DaoConfig dailyTaskRecordDaoConfig;
    private final DaoConfig luckDrawRecordDaoConfig;
    private final DaoConfig questionDaoConfig;
    private final DaoConfig quizRecordDaoConfig;
    private final DaoConfig statisticalRecordDaoConfig;

    public QuizDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone is taken before initIdentityScope, so the scope attaches to this session's
        // copy and not to the map entry that every session starts from.
        dailyTaskRecordDaoConfig = daoConfigMap.get(DailyTaskRecordBeanDao.class).clone();
        dailyTaskRecordDaoConfig.initIdentityScope(type);

        luckDrawRecordDaoConfig = daoConfigMap.get(LuckDrawRecordBeanDao.class).clone();
        luckDrawRecordDaoConfig.initIdentityScope(type);

        questionDaoConfig = daoConfigMap.get(QuestionBeanDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        quizRecordDaoConfig = daoConfigMap.get(QuizRecordBeanDao.class).clone();
        quizRecordDaoConfig.initIdentityScope(type);

        statisticalRecordDaoConfig = daoConfigMap.get(StatisticalRecordBeanDao.class).clone();
        statisticalRecordDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, since each DAO takes its identity
        // scope from the config it is given.
        dailyTaskRecordBeanDao = new DailyTaskRecordBeanDao(dailyTaskRecordDaoConfig, this);
        luckDrawRecordBeanDao = new LuckDrawRecordBeanDao(luckDrawRecordDaoConfig, this);
        questionBeanDao = new QuestionBeanDao(questionDaoConfig, this);
        quizRecordBeanDao = new QuizRecordBeanDao(quizRecordDaoConfig, this);
        statisticalRecordBeanDao = new StatisticalRecordBeanDao(statisticalRecordDaoConfig, this);

        // Registration keys each DAO by entity class, which lets entity-based calls on the
        // session, such as insert(entity), find it.
        registerDao(DailyTaskRecordBean.class, dailyTaskRecordBeanDao);
        registerDao(LuckDrawRecordBean.class, luckDrawRecordBeanDao);
        registerDao(QuestionBean.class, questionBeanDao);
        registerDao(QuizRecordBean.class, quizRecordBeanDao);
        registerDao(StatisticalRecordBean.class, statisticalRecordBeanDao);
    }

    /**
     * After this, reads go back to the database instead of returning cached objects. That matters
     * when rows were changed outside these DAOs' caches, for example by the bulk deletes in
     * QuizRepository.
     */
    public void clearAllIdentityScopes() {
        dailyTaskRecordDaoConfig.clearIdentityScope();
        luckDrawRecordDaoConfig.clearIdentityScope();
        questionDaoConfig.clearIdentityScope();
        quizRecordDaoConfig.clearIdentityScope();
        statisticalRecordDaoConfig.clearIdentityScope();
    }

    public DailyTaskRecordBeanDao getDailyTaskRecordBeanDao() {
        return dailyTaskRecordBeanDao;
    }

    public LuckDrawRecordBeanDao getLuckDrawRecordBeanDao() {
        return luckDrawRecordBeanDao;
    }

    public QuestionBeanDao getQuestionBeanDao() {
        return questionBeanDao;
    }

    public StatisticalRecordBeanDao getStatisticalRecordBeanDao() {
        return statisticalRecordBeanDao;
    }

    public QuizRecordBeanDao getQuizRecordBeanDao() {
        return quizRecordBeanDao;
    }

}
