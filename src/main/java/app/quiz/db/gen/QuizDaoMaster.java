/*
 * Builds the greenDAO master for the quiz schema. The constructor registers five DAO classes, and
 * newSession copies their configs into each QuizDaoSession. The static createAllTables and
 * dropAllTables handle the daily-task, luck-draw, quiz-record and statistical tables. The two
 * nested open helpers call them when a database file is new or was written with an older
 * SCHEMA_VERSION. createSession chains these steps: it opens a DropAllOpenHelper on the named
 * file, wraps the writable connection, and returns a default session.
 */
package app.quiz.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dt.taoni.android.answer.model.gen.DailyTaskRecordBeanDao;
import dt.taoni.android.answer.model.gen.LuckDrawRecordBeanDao;
import dt.taoni.android.answer.model.gen.QuestionBeanDao;
import dt.taoni.android.answer.model.gen.QuizRecordBeanDao;
import dt.taoni.android.answer.model.gen.StatisticalRecordBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class QuizDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; raising it makes the helpers run onUpgrade
     * on existing files whose stored version is lower.
     */
    public static final int SCHEMA_VERSION = 20210707;

    public QuizDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registration adds a DaoConfig to daoConfigMap; QuizDaoSession looks up all five and
     * clones them, so a DAO left out here makes session construction fail on the null lookup.
     */
    public QuizDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DailyTaskRecordBeanDao.class);
        registerDaoClass(LuckDrawRecordBeanDao.class);
        registerDaoClass(QuestionBeanDao.class);
        registerDaoClass(QuizRecordBeanDao.class);
        registerDaoClass(StatisticalRecordBeanDao.class);
    }

    @Override
    public QuizDaoSession newSession() {
        // Session scope caches loaded entities by key, so repeated loads within this session
        // return the same object.
        return new QuizDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public QuizDaoSession newSession(IdentityScopeType type) {
        return new QuizDaoSession(db, type, daoConfigMap);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        DailyTaskRecordBeanDao.createTable(db, ifNotExists);
        LuckDrawRecordBeanDao.createTable(db, ifNotExists);
        QuizRecordBeanDao.createTable(db, ifNotExists);
        StatisticalRecordBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        DailyTaskRecordBeanDao.dropTable(db, ifExists);
        LuckDrawRecordBeanDao.dropTable(db, ifExists);
        QuizRecordBeanDao.dropTable(db, ifExists);
        StatisticalRecordBeanDao.dropTable(db, ifExists);
    }

    /**
     * Uses the drop-all helper, so if the named file was written with an older version, its record
     * tables are dropped and recreated rather than migrated.
     */
    public static QuizDaoSession createSession(Context context,String dbName) {
        DropAllOpenHelper helper = new DropAllOpenHelper(context,dbName);
        Database db = helper.getWritableDb();
        QuizDaoMaster master =  new QuizDaoMaster(db);
        return master.newSession();
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience class for a DatabaseOpenHelper that drops and recreates all tables on upgrade.
     */
    public static class DropAllOpenHelper extends OpenHelper {
        public DropAllOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DropAllOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping with ifExists true must come first, because onCreate creates the tables
            // without IF NOT EXISTS and would fail on tables that still exist; the rows they held
            // are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database file is new, so a plain CREATE TABLE is enough.
            createAllTables(db, false);
        }
    }

}
