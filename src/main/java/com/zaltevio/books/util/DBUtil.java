/*
 * Keeps the search history in the local database through the shared DAO session. It can list
 * entries newest first, add a title unless the same title is already stored, and clear every
 * entry. Each method catches its own exceptions, so a database failure shows up only as a null
 * list or a log line.
 */
package com.zaltevio.books.util;

import android.util.Log;

import com.zaltevio.books.Entity.DBManager;
import com.zaltevio.books.Entity.SearchRecordBean;
import com.zaltevio.books.Entity.SearchRecordBeanDao;

import java.util.Date;
import java.util.List;

public class DBUtil {
    private static final String TAG = "DBUtil";

    /**
     * 获取所有搜索
     */
    public static List<SearchRecordBean> getAllSearch() {
        // Stays null if the query throws, so callers must handle null as well as an empty list.
        List<SearchRecordBean> searchList = null;
        try {
            searchList = DBManager.getInstance().getmDaoSession().queryBuilder(SearchRecordBean.class)
                    .orderDesc(SearchRecordBeanDao.Properties.Date)
                    .list();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchList;
    }


    /**
     * 加入搜索记录
     */
    public static void addSearch(String title) {
        // Null titles are ignored, while an empty string is stored like any other title.
        if (title == null) return;
        try {
            SearchRecordBean bean = new SearchRecordBean();
            bean.setTitle(title);
            // The timestamp is the time of this call, and it drives the newest-first order in
            // getAllSearch.
            bean.setDate(new Date());
            // The full-table query only picks the branch. With rows present, an exact title match
            // stops the insert; with an empty table the insert runs without a check.
            if (DBManager.getInstance().getmDaoSession().queryBuilder(SearchRecordBean.class).list().size() > 0) {
                //判断是否有相同的值
                List<SearchRecordBean> list = DBManager.getInstance().getmDaoSession().queryBuilder(SearchRecordBean.class)
                        .where(SearchRecordBeanDao.Properties.Title.eq(title))
                        .list();
                if (list.size() > 0) {
                    Log.d(TAG, "addSearch: 数据已存在");
                    return;
                }
                long rowId = DBManager.getInstance().getmDaoSession().insert(bean);
                // Success is judged by a positive row id, and both outcomes are only logged.
                if (rowId > 0) {
                    Log.d(TAG, "addSearch: 数据插入成功");
                } else {
                    Log.d(TAG, "addSearch: 数据插入失败");
                }
                return;
            }
            long rowId = DBManager.getInstance().getmDaoSession().insert(bean);
            if (rowId > 0) {
                Log.d(TAG, "addSearch: 数据插入成功");
            } else {
                Log.d(TAG, "addSearch: 数据插入失败");
            }
        } catch (Exception e) {
            Log.e(TAG, "addSearch: " + e);
        }
    }

    /**
     * 删除全部搜索
     */
    public static void deleteAllSearch() {
        try {
            DBManager.getInstance().getmDaoSession().getSearchRecordBeanDao().deleteAll();
        } catch (Exception e) {
            Log.e(TAG, "deleteAllSearch: " + e);
        }
    }

}
