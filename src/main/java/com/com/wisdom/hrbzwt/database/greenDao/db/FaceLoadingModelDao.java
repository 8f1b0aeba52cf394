/*
 * Maps FaceLoadingModel objects to rows of the FACE_LOADING_MODEL table for greenDAO. Four things
 * must stay aligned: the Properties ordinals, the column order in createTable, the bind indexes in
 * bindValues (ordinal plus one) and the cursor offsets in readEntity. Adding or moving a field
 * therefore means changing all four together. Inserts bind every non-null field, and the generated
 * _id is written back into the entity so later updates and deletes can find the row.
 */
package com.com.wisdom.hrbzwt.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.briverex.hrbzwt.idcard_face.model.FaceLoadingModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "FACE_LOADING_MODEL" (entity FaceLoadingModel), in the form greenDAO generates.
 */
public class FaceLoadingModelDao extends AbstractDao<FaceLoadingModel, Long> {

    /**
     * Table name that AbstractDao uses in the SQL it builds; createTable and dropTable repeat the
     * name literally, so a rename has to touch all three.
     */
    public static final String TABLENAME = "FACE_LOADING_MODEL";

    /**
     * Properties of entity FaceLoadingModel, usable in query conditions.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity field name, whether it is the primary
         * key, and its column name. Id is the only key and maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * All remaining fields are TEXT columns holding strings, including IsLoad, IsBangDing and
         * IsIdCardChecked, so query conditions on them compare strings.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property IsLoad = new Property(2, String.class, "isLoad", false, "IS_LOAD");
        public final static Property Access_token = new Property(3, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property IdCardNum = new Property(4, String.class, "idCardNum", false, "ID_CARD_NUM");
        public final static Property IsBangDing = new Property(5, String.class, "isBangDing", false, "IS_BANG_DING");
        public final static Property IsIdCardChecked = new Property(6, String.class, "isIdCardChecked", false, "IS_ID_CARD_CHECKED");
        public final static Property PhoneNum = new Property(7, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
        public final static Property Real_name = new Property(9, String.class, "real_name", false, "REAL_NAME");
    }

    public FaceLoadingModelDao(DaoConfig config) {
        super(config);
    }

    public FaceLoadingModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing ids and does not
        // reuse them after deletes; every other column allows NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FACE_LOADING_MODEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"UUID\" TEXT, \"IS_LOAD\" TEXT, \"ACCESS_TOKEN\" TEXT, \"ID_CARD_NUM\" TEXT, \"IS_BANG_DING\" TEXT, \"IS_ID_CARD_CHECKED\" TEXT, \"PHONE_NUM\" TEXT, \"USER_NAME\" TEXT, \"REAL_NAME\" TEXT);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FACE_LOADING_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FaceLoadingModel entity) {
        // Bindings left by the previous entity are cleared first because greenDAO reuses compiled
        // statements; a null field is simply left unbound and is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite chooses the key on insert; a set id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            // Parameter n holds the property with ordinal n-1: uuid has ordinal 1 and binds at 2,
            // and real_name has ordinal 9 and binds at 10.
            stmt.bindString(2, uuid);
        }
        String isLoad = entity.getIsLoad();
        if (isLoad != null) {
            stmt.bindString(3, isLoad);
        }
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(4, access_token);
        }
        String idCardNum = entity.getIdCardNum();
        if (idCardNum != null) {
            stmt.bindString(5, idCardNum);
        }
        String isBangDing = entity.getIsBangDing();
        if (isBangDing != null) {
            stmt.bindString(6, isBangDing);
        }
        String isIdCardChecked = entity.getIsIdCardChecked();
        if (isIdCardChecked != null) {
            stmt.bindString(7, isIdCardChecked);
        }
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(8, phoneNum);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
        String real_name = entity.getReal_name();
        if (real_name != null) {
            stmt.bindString(10, real_name);
        }
    }

    /**
     * Same bindings for the android SQLiteStatement path; it has to mirror the DatabaseStatement
     * version field for field.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FaceLoadingModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        String isLoad = entity.getIsLoad();
        if (isLoad != null) {
            stmt.bindString(3, isLoad);
        }
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(4, access_token);
        }
        String idCardNum = entity.getIdCardNum();
        if (idCardNum != null) {
            stmt.bindString(5, idCardNum);
        }
        String isBangDing = entity.getIsBangDing();
        if (isBangDing != null) {
            stmt.bindString(6, isBangDing);
        }
        String isIdCardChecked = entity.getIsIdCardChecked();
        if (isIdCardChecked != null) {
            stmt.bindString(7, isIdCardChecked);
        }
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(8, phoneNum);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
        String real_name = entity.getReal_name();
        if (real_name != null) {
            stmt.bindString(10, real_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the given offset; a NULL _id reads as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public FaceLoadingModel readEntity(Cursor cursor, int offset) {
        FaceLoadingModel entity = new FaceLoadingModel();
        // Creates an empty entity and fills it through the three-argument readEntity, so both
        // variants share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FaceLoadingModel entity, int offset) {
        // Columns are read relative to offset because the entity's columns need not start at
        // column 0 of the cursor: with offset 3, uuid comes from column 4 and real_name from
        // column 12.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // A NULL column becomes null in the entity, not an empty string.
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsLoad(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccess_token(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIdCardNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsBangDing(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsIdCardChecked(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhoneNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReal_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(FaceLoadingModel entity, long rowId) {
        // Called after an insert with SQLite's row id, which equals _id for an INTEGER PRIMARY KEY
        // column. Storing it lets the entity be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FaceLoadingModel entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(FaceLoadingModel entity) {
        // Unlike getKey this dereferences the entity, so the argument must not be null; an entity
        // without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls on these entities.
        return true;
    }
}
