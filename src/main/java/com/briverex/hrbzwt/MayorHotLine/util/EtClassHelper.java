/*
 * Creates and versions the SQLite database holding ETable; EtClassOperation opens it through this
 * helper on every call and reads columns by the positions onCreate defines.
 */
package com.briverex.hrbzwt.MayorHotLine.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EtClassHelper extends SQLiteOpenHelper {
    public final static String DATABASENAME = "ETCLASSDB";
    public final static String TABLENAME = "ETable";
    public final static int DATABASEVERSION = 1;
    public EtClassHelper(Context context) {
        super(context, DATABASENAME, null, DATABASEVERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is id, etclassid, etclassname, jsonstr, ettype, fabutype, date, fujianpath,
        // and GetData reads each column by its position in this order.
        String sql = "create table " + TABLENAME + "(" +
                "id integer primary key autoincrement,"
                + "etclassid TEXT,"
                + "etclassname TEXT,"
                + "jsonstr TEXT,"
                + "ettype TEXT,"
                + "fabutype TEXT,"
                + "date char(20)," +
                "fujianpath TEXT)";
        db.execSQL(sql);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Moving to a higher version drops the table and rebuilds it empty, so every stored row is
        // lost.
        String sql = "DROP TABLE IF EXISTS " + TABLENAME;
        db.execSQL(sql);
        onCreate(db);
    }
}
