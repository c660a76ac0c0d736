/*
 * Keeps a single process-wide handle to the local message database, opened lazily through
 * greenDAO. getInstance and getDaoSession both call open, which builds the helper, the writable
 * database and a session only when no session exists. close drops the session and helper together,
 * and the next open recreates both. Every method holding state is synchronized on the instance,
 * and getInstance on the class.
 */
package com.hikvision.park.common.third.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息数据库管理，单例。close() 后再次 getInstance() 或 getDaoSession() 会重新打开数据库。
 */
public class DaoManager {

    private static final String DB_NAME = "message.db";
    private static final int SCHEMA_VERSION = 1;

    private static DaoManager instance;

    private final Context context;
    private MessageOpenHelper openHelper;
    private DaoSession daoSession;

    private DaoManager(Context context) {
        this.context = context;
    }

    public static synchronized DaoManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the static instance holds no reference to a
            // screen.
            instance = new DaoManager(context.getApplicationContext());
        }
        // Runs on every call, so a manager closed earlier reopens here.
        instance.open();
        return instance;
    }

    private synchronized void open() {
        if (daoSession == null) {
            openHelper = new MessageOpenHelper(context);
            // The first time, getWritableDb creates the database file and calls
            // MessageOpenHelper.onCreate to build the table.
            Database db = openHelper.getWritableDb();
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
            daoConfigMap.put(MessageDao.class, new DaoConfig(db, MessageDao.class));
            // The Session identity scope caches loaded entities by key until clear or close.
            daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
        }
    }

    public synchronized DaoSession getDaoSession() {
        open();
        return daoSession;
    }

    public synchronized boolean isDBOpened() {
        return daoSession != null;
    }

    public synchronized void close() {
        if (daoSession != null) {
            // The identity scope is cleared before the session is dropped, so cached entities are
            // released with it.
            daoSession.clear();
            daoSession = null;
        }
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    /**
     * 首次打开时建表
     */
    private static class MessageOpenHelper extends DatabaseOpenHelper {

        MessageOpenHelper(Context context) {
            super(context, DB_NAME, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false makes CREATE TABLE fail if the table exists, which does not happen here
            // because onCreate runs only for a new database file.
            MessageDao.createTable(db, false);
        }
    }
}
