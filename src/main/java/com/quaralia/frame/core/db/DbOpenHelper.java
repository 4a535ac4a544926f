/*
 * Keeps one helper per application context behind a synchronized getInstance, replacing it when
 * AppUtil's context object changes. SQLiteOpenHelper calls onCreate once, when frame.db is first
 * opened and does not yet exist, to build the download table.
 */
package com.quaralia.frame.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaralia.frame.core.app.AppUtil;

/**
 * 框架数据库，含下载记录表Frame_DownLoad
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "frame.db";
    private static final int DB_VERSION = 1;

    private static DbOpenHelper instance;
    /**
     * Kept only to detect that AppUtil now holds a different context.
     */
    private Context context;

    private DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static synchronized DbOpenHelper getInstance() {
        Context context = AppUtil.getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new DbOpenHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // DownLoadId INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting it as null assigns
        // the next id.
        db.execSQL("CREATE TABLE Frame_DownLoad (DownLoadId INTEGER PRIMARY KEY, Name TEXT, Type TEXT,"
                + " FileSize TEXT, Status INTEGER, LocalPath TEXT, Url TEXT, FileDir TEXT, FileType TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
