/*
 * Owns the app's two greenDAO databases as a lazily created singleton. As the open helper for
 * QuizGameDB, it creates the four record tables on a fresh file. When the version rises, it
 * migrates them through MigrationHelper using QuizDaoMaster's create and drop methods. The
 * constructor opens QuizGameDB and builds the default session. It then opens QuestionDB.db through
 * a drop-all helper and keeps one session for it. QuizRepository reads both sessions once in its
 * constructor, so the first repository call opens both files.
 */
package app.quiz.db.session;

import app.quiz.db.gen.QuizDaoMaster;
import app.quiz.db.gen.QuizDaoSession;

import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import dt.taoni.android.answer.AppApplication;
import dt.taoni.android.answer.model.gen.DailyTaskRecordBeanDao;
import dt.taoni.android.answer.model.gen.LuckDrawRecordBeanDao;
import dt.taoni.android.answer.model.gen.QuizRecordBeanDao;
import dt.taoni.android.answer.model.gen.StatisticalRecordBeanDao;

import org.greenrobot.greendao.database.Database;

public class QuizSession extends QuizDaoMaster.OpenHelper {

    private static volatile QuizSession instance;

    private static final String DATABASE_NAME = "QuizGameDB";
    public static final String QUESTION_DB_NAME = "QuestionDB.db";

    private SQLiteDatabase database;
    private QuizDaoMaster daoMaster;
    private QuizDaoSession daoSession;

    /**
     * Created once and reused; later calls that pass a different file name still get this master.
     */
    private QuizDaoMaster questionDaoMaster;
    private QuizDaoSession questionDaoSession;

    private QuizSession() {
        // The connection below comes from this helper, so upgrading QuizGameDB runs onUpgrade
        // here and keeps the records.
        super(AppApplication.getContext(), DATABASE_NAME, null);
        /*
         * 数据库
         */
        database = getWritableDatabase();
        /*
         * 工具类
         */
        daoMaster = new QuizDaoMaster(database);
        daoSession = daoMaster.newSession();

        try {
            // A failure here is only printed. questionDaoSession stays null, and
            // getQuestionDaoSession() then returns null.
            questionDaoSession = getQuestionDaoSession(QUESTION_DB_NAME);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static QuizDaoMaster createDaoMaster(String dbName){
        // In this file the record tables are dropped and recreated on a version rise, not
        // migrated.
        QuizDaoMaster.DropAllOpenHelper dropAllOpenHelper = new QuizDaoMaster.DropAllOpenHelper(AppApplication.getContext(), dbName, null);
        SQLiteDatabase db = dropAllOpenHelper.getWritableDatabase();
        return new QuizDaoMaster(db);
    }

    public static QuizSession getInstance() {

        // Same double-checked locking as QuizRepository; the first call opens both databases on
        // the calling thread.
        if (instance == null) {

            synchronized (QuizSession.class) {

                if (instance == null) {

                    instance = new QuizSession();
                }
            }
        }
        return instance;
    }

    private QuizDaoMaster getQuestionDaoMaster(String dbName){
        if (dbName == null){
            return null;
        }else{
            if (questionDaoMaster == null){
                questionDaoMaster = createDaoMaster(dbName);
            }
            return questionDaoMaster;
        }
    }

    public QuizDaoSession getQuestionDaoSession(String dbName){
        // Builds the session only once; after that the name is ignored and the cached session is
        // returned.
        if (questionDaoSession == null){
            questionDaoSession = getQuestionDaoMaster(dbName).newSession();
        }
        return questionDaoSession;
    }

    public QuizDaoSession getQuestionDaoSession(){
        return questionDaoSession;
    }

    /**
     * 获取新的 Session
     */
    public QuizDaoSession newDaoSession() {
        // Each call gets its own identity scope over the same QuizGameDB connection, unlike the
        // shared session from getDaoSession.
        return daoMaster.newSession();
    }

    /**
     * 获取 默认情况下的 session
     */
    public QuizDaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }


    /**
     * 数据库更新时候调用
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Rows are carried across for the four DAO classes listed. The listener lets the helper
        // drop and recreate those tables with this schema's definitions.
        MigrationHelper.migrate(db,
                new MigrationHelper.ReCreateAllTableListener(){
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        QuizDaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        QuizDaoMaster.dropAllTables(db, ifExists);
                    }
                },
                DailyTaskRecordBeanDao.class,
                LuckDrawRecordBeanDao.class,
                QuizRecordBeanDao.class,
                StatisticalRecordBeanDao.class);
    }
}
