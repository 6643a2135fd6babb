/*
 * Hands out one shared DaoSession for books.db. getInstance builds a new manager, and with it a
 * new helper and session, when none exists or when App.context is no longer the one it was built
 * with.
 */
package com.zaltevio.books.Entity;

import android.content.Context;

import com.zaltevio.books.App;

/**
 * One DAO session over the database "books.db", opened on first use and opened again only when
 * the application context has changed.
 */
public class DBManager {
    private static DBManager instance;
    private final Context context;
    private final DaoSession mDaoSession;

    private DBManager() {
        context = App.context;
        // Needs App.context to be set already, which App.onCreate does.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "books.db");
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession();
    }

    public static synchronized DBManager getInstance() {
        if (instance == null || instance.context != App.context) {
            instance = new DBManager();
        }
        return instance;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
