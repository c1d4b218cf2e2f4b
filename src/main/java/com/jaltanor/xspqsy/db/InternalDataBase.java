/*
 * Database hook for the ORMLite-based helper: creating the database sets up the table for
 * HistoryConvertedResource, and an upgrade changes nothing.
 */
package com.jaltanor.xspqsy.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jaltanor.xspqsy.db.entity.HistoryConvertedResource;
import com.xuexiang.xormlite.db.IDatabase;

import java.sql.SQLException;

/**
 * 内部数据库：建立转换历史表
 */
public class InternalDataBase implements IDatabase {

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // IfNotExists lets this run on a database that already has the table; a SQLException
            // is only logged, which leaves the database without that table.
            TableUtils.createTableIfNotExists(connectionSource, HistoryConvertedResource.class);
        } catch (SQLException e) {
            Log.e("InternalDataBase", "onCreate", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
