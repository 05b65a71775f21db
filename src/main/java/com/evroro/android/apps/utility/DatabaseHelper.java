/*
 * Owns the app's local SQLite database, with three tables: notifications, tariff charge slabs and
 * sync rows holding a version number. SQLiteOpenHelper runs onCreate the first time the database
 * is opened, and onUpgrade when DATABASE_VERSION is higher than the stored version. The write
 * helpers each open the writable database, run one statement and close it.
 */
package com.evroro.android.apps.utility;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 3;
    // Database Name
    private static final String DATABASE_NAME = "dbEVROROMob";

    private static final String NOTIFICATION_MASTER;
    private static final String CHARGE_MASTER;
    private static final String SYNC_DETAIL;


    static {

        NOTIFICATION_MASTER = "CREATE TABLE NotificationMaster("
                + "Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "MessageDetail nvarchar(500),"
                + "EntryDate TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL, "
                + "NType nvarchar(2), "
                + "IsRead INTEGER DEFAULT 0"
                +")";

        CHARGE_MASTER = "CREATE TABLE ChargeMaster ("
                + "Id integer PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + "TariffCode nvarchar(100), "
                + "ChargeType nvarchar(100), "
                + "FromLoad decimal(18,2), "
                + "ToLoad decimal(18,2), "
                + "Slab decimal(18,2), "
                + "Charges decimal(18,2), "
                + "SlabCum decimal(18,2), "
                + "Total decimal(18,2), "
                + "PreSlab decimal(18,2), "
                + "PreTotal decimal(18,2), "
                + "CycleType nvarchar(100), "
                + "IsBPL nvarchar(1), "
                + "Seasonal nvarchar(1)"
                +")";


        SYNC_DETAIL = "CREATE TABLE SyncDetail("
                + "Id integer primary key autoincrement,"
                + "VersionNo int,"
                + "ChargeChangeDate date"
                +")";

    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(NOTIFICATION_MASTER);
        db.execSQL(CHARGE_MASTER);

        db.execSQL(SYNC_DETAIL);
    }

    /**
     * Any version change drops all three tables and recreates them empty, so stored notifications,
     * charges and sync rows are lost. For example, raising DATABASE_VERSION from 3 to 4 wipes
     * existing data on the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS NotificationMaster");
        db.execSQL("DROP TABLE IF EXISTS ChargeMaster");
        db.execSQL("DROP TABLE IF EXISTS SyncDetail");
        onCreate(db);
    }

    /**
     * Checks only that the database file is present, without opening it, so it does not trigger
     * onCreate.
     */
    public static boolean doesDatabaseExist(ContextWrapper context) {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Adds a SyncDetail row with the given version and no charge change date. Calling it again
     * adds another row rather than replacing the first.
     */
    public void InitiateDatabase(Integer versionNo){
        String sql = "INSERT INTO SyncDetail(VersionNo,ChargeChangeDate) VALUES(" + versionNo +",NULL)";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql);
        db.close();
    }

    public void UpdateSyncDetail(Integer versionNo){
        // The UPDATE has no WHERE clause, so every SyncDetail row gets the new version.
        String sql = "UPDATE SyncDetail SET VersionNo= " + versionNo;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql);
        db.close();
    }

    /**
     * Empties the three tables but keeps their schema. DELETE does not reset AUTOINCREMENT
     * counters, so new Ids continue from the old maximum.
     */
    public void  clearDatabase(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM NotificationMaster");
        db.execSQL("DELETE FROM ChargeMaster");
        db.execSQL("DELETE FROM SyncDetail");
        db.close();
    }
}
