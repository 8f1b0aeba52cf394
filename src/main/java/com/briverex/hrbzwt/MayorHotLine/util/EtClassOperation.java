/*
 * Stores and retrieves EtClassDBInfo records in the ETable SQLite table, one database session per
 * call. Each method builds an EtClassHelper, opens a database from it, runs a single insert,
 * update, query or delete, and closes both before returning. The numeric id column links the
 * calls: AddData returns it as a string, and the update, query and delete methods take it back to
 * pick rows.
 */
package com.briverex.hrbzwt.MayorHotLine.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briverex.hrbzwt.MayorHotLine.model.EtClassDBInfo;

import java.util.ArrayList;
import java.util.List;

public class EtClassOperation {
    public final static String TABLENAME = "ETable";

    // 返回新记录的id，未添加时返回空串
    public String AddData(Context c, EtClassDBInfo entity) {
        String id = "";
        try {
            EtClassHelper dbHelper = new EtClassHelper(c);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues value = new ContentValues();
            value.put("etclassid", entity.getEtclassid());
            value.put("etclassname", entity.getEtclassname());
            value.put("jsonstr", entity.getJsonstr());
            value.put("ettype", entity.getEttype());
            value.put("fabutype", entity.getFabutype());
            value.put("date", entity.getDate());
            value.put("fujianpath", entity.getFujianpath());
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, so the row id is
            // kept only when it is valid; an exception thrown earlier also leaves the empty
            // string.
            long rowId = db.insert(TABLENAME, null, value);
            if (rowId != -1) {
                id = Long.toString(rowId);
            }
            dbHelper.close();
            db.close();
        } catch (Exception e) {
        }
        return id;
    }

    public void UpdateData(Context c, EtClassDBInfo entity) {
        EtClassHelper dbHelper = new EtClassHelper(c);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Rewrites every stored field except fabutype, matched by the entity's id, so publish
        // state survives an edit and only UpdateDataByFabu changes it.
        String sql = "update " + TABLENAME + " set "
                + "etclassid=?"
                + ",etclassname=?"
                + ",jsonstr=?"
                + ",fujianpath=?"
                + ",date=?"
                + ",ettype=?"
                + " where id=?";
        db.execSQL(sql, new Object[]{entity.getEtclassid(), entity.getEtclassname(), entity.getJsonstr(),
                entity.getFujianpath(), entity.getDate(), entity.getEttype(), entity.getId()});
        dbHelper.close();
        db.close();
    }
    public void UpdateDataByFabu(Context c, String id, String fabutype) {
        EtClassHelper dbHelper = new EtClassHelper(c);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "update " + TABLENAME + " set "
                + "fabutype=?"
                + " where id=?";
        db.execSQL(sql, new Object[]{fabutype, id});
        dbHelper.close();
        db.close();
    }

    /**
     * 获取数据
     *
     * @param c        上下文
     * @param id 记录id，如果为空时获取全部对象
     * @param fabutype 发布状态，如果为空时获取全部对象
     * @return 数据列表
     */
    public List<EtClassDBInfo> GetData(Context c, String id, String fabutype) {
        List<EtClassDBInfo> list = new ArrayList<EtClassDBInfo>();
        EtClassHelper dbHelper = new EtClassHelper(c);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<String> args = new ArrayList<String>();
        String sql = "select * from " + TABLENAME;
        // The always-true "1=1" lets each optional filter be appended as "and ...", with its value
        // added to args in the same order as its placeholder; for example id "5" and fabutype ""
        // gives "where 1=1 and id=?" with args ["5"].
        sql = sql + " where 1=1";
        // Both filters call equals on the argument, so callers pass an empty string, not null, to
        // skip one.
        if (!id.equals("")) { //若是id没有值这筛选条件不加入id条件，获取全部对象
            sql = sql + " and id=? ";
            args.add(id);
        }

        if (!fabutype.equals("")) { //若是fabutype没有值这筛选条件不加入fabutype条件，获取全部对象
            sql = sql + " and fabutype=? ";
            args.add(fabutype);
        }
        Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            EtClassDBInfo entity = new EtClassDBInfo();
            // Columns are read by position, which assumes the table order id, etclassid,
            // etclassname, jsonstr, ettype, fabutype, date, fujianpath; id is read as an integer
            // and turned into text.
            entity.setEtclassid(cursor.getString(1));
            entity.setEtclassname(cursor.getString(2));
            entity.setEttype(cursor.getString(4));
            entity.setFabutype(cursor.getString(5));
            entity.setId(cursor.getInt(0) + "");

            entity.setJsonstr(cursor.getString(3));
            entity.setDate(cursor.getString(6));
            entity.setFujianpath(cursor.getString(7));
            list.add(entity);
        }
        dbHelper.close();
        db.close();
        return list;
    }

    public void DelData(Context c, String id) {
        EtClassHelper dbHelper = new EtClassHelper(c);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "delete from " + TABLENAME + " where  id=?";
        // An id that matches no row deletes nothing and raises no error.
        db.execSQL(sql, new Object[]{id});
        dbHelper.close();
        db.close();
    }
}
