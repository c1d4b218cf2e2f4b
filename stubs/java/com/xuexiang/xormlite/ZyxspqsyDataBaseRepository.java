// Stand-in for XORMLite's generated repository of zyxspqsy.db (XORMLite isn't served), on ORMLite.
package com.xuexiang.xormlite;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.xuexiang.xormlite.db.DBService;
import com.xuexiang.xormlite.db.IDatabase;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ZyxspqsyDataBaseRepository {
    private static final String DATABASE_NAME = "zyxspqsy.db";
    private static final int DATABASE_VERSION = 1;
    private static final ZyxspqsyDataBaseRepository INSTANCE = new ZyxspqsyDataBaseRepository();

    private IDatabase mDatabase;
    private OrmLiteSqliteOpenHelper mHelper;
    private final Map<Class<?>, DBService<?>> mServices = new HashMap<>();

    public static ZyxspqsyDataBaseRepository getInstance() {
        return INSTANCE;
    }

    public ZyxspqsyDataBaseRepository setIDatabase(IDatabase database) {
        mDatabase = database;
        return this;
    }

    /** opens the database helper; setIDatabase comes first */
    public synchronized void init(Application app) {
        IDatabase database = mDatabase;
        if (database == null) {
            throw new IllegalStateException("call setIDatabase(IDatabase) before init(app)");
        }
        if (mHelper != null) {
            mHelper.close();
        }
        mServices.clear();
        mHelper = new OrmLiteSqliteOpenHelper(app, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
                database.onCreate(db, connectionSource);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
                database.onUpgrade(db, connectionSource, oldVersion, newVersion);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> DBService<T> getDataBase(Class<T> clazz) throws SQLException {
        if (mHelper == null) {
            throw new IllegalStateException("the database is not initialised: call init(app) first");
        }
        DBService<T> service = (DBService<T>) mServices.get(clazz);
        if (service == null) {
            Dao<T, ?> dao = mHelper.getDao(clazz);
            service = new DBService<>(dao);
            mServices.put(clazz, service);
        }
        return service;
    }
}
