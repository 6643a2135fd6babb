/*
 * Builds the per-session DAOs. It copies the SearchRecordBeanDao config from the master's map and
 * gives the copy its own identity scope of the requested type. It then registers the DAO, so
 * generic session calls on SearchRecordBean reach it.
 */
package com.zaltevio.books.Entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of DAOs, written the way greenDAO's generator writes it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchRecordBeanDaoConfig;

    private final SearchRecordBeanDao searchRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that each session's identity scope stays apart from the config shared through
        // the master.
        searchRecordBeanDaoConfig = daoConfigMap.get(SearchRecordBeanDao.class).clone();
        searchRecordBeanDaoConfig.initIdentityScope(type);

        searchRecordBeanDao = new SearchRecordBeanDao(searchRecordBeanDaoConfig, this);

        registerDao(SearchRecordBean.class, searchRecordBeanDao);
    }

    public SearchRecordBeanDao getSearchRecordBeanDao() {
        return searchRecordBeanDao;
    }
}
