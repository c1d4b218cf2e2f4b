// Stand-in for XORMLite's DBService (XORMLite isn't served): one table over an ORMLite Dao.
package com.xuexiang.xormlite.db;

import com.j256.ormlite.dao.Dao;
import com.xuexiang.xormlite.logs.DBLog;

import java.sql.SQLException;
import java.util.List;

public class DBService<T> {
    private final Dao<T, ?> mDao;

    public DBService(Dao<T, ?> dao) {
        mDao = dao;
    }

    public int insert(T data) throws SQLException {
        return mDao.create(data);
    }

    /** Page pageIndex (from 0) of pageSize rows, ordered by the column. */
    public List<T> queryPage(int pageIndex, long pageSize, String orderColumn, boolean ascending) throws SQLException {
        return mDao.queryBuilder()
                .orderBy(orderColumn, ascending)
                .offset(pageIndex * pageSize)
                .limit(pageSize)
                .query();
    }

    public int executeSql(String sql) throws SQLException {
        DBLog.d(sql);
        return mDao.executeRaw(sql);
    }

    public int updateDataBySQL(String sql) throws SQLException {
        DBLog.d(sql);
        return mDao.updateRaw(sql);
    }
}
