/*
 * Holds one FaceLoadingModelDao per session. It is built from a private copy of the DaoConfig that
 * DaoMaster registered, and registered under its entity class so the session's generic entity
 * methods can find it.
 */
package com.com.wisdom.hrbzwt.database.greenDao.db;

import com.briverex.hrbzwt.idcard_face.model.FaceLoadingModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig faceLoadingModelDaoConfig;
    private final FaceLoadingModelDao faceLoadingModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so each session gets its own identity scope instead of sharing cached entities
        // with other sessions. daoConfigMap must contain the class; otherwise get returns null and
        // clone throws.
        faceLoadingModelDaoConfig = daoConfigMap.get(FaceLoadingModelDao.class).clone();
        faceLoadingModelDaoConfig.initIdentityScope(type);
        faceLoadingModelDao = new FaceLoadingModelDao(faceLoadingModelDaoConfig, this);
        // Without this registration the session's generic methods could not find the DAO for
        // FaceLoadingModel objects.
        registerDao(FaceLoadingModel.class, faceLoadingModelDao);
    }

    public FaceLoadingModelDao getFaceLoadingModelDao() {
        return faceLoadingModelDao;
    }
}
