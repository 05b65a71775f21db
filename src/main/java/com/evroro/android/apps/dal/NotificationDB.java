/*
 * Stores notification messages in the local NotificationMaster table and reads them back. Each
 * method creates its own DatabaseHelper, opens the database and closes it at the end. Writes run
 * in a transaction that commits only after the statement executes, and a failed write is logged
 * and dropped rather than thrown. Rows are inserted with IsRead 0. The unread count, the filtered
 * list and the mark-all-read update all work from that flag.
 */
package com.evroro.android.apps.dal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.evroro.android.apps.model.NotificationModel;
import com.evroro.android.apps.utility.DatabaseHelper;

import java.util.ArrayList;

public class NotificationDB {

    /**
     * Counts rows with IsRead 0 in one scalar query. If the query fails the count stays 0, so an
     * error reads the same as having no unread messages.
     */
    public static long GetUnReadRowCount(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteReadableDatabase = databaseHelper.getReadableDatabase();
        long totalUnRead = 0;
        try {
            String queryCount = "SELECT COUNT(*) FROM NotificationMaster WHERE IsRead=0";
            totalUnRead = DatabaseUtils.longForQuery(sqLiteReadableDatabase, queryCount, new String[]{});
        } catch (Exception ex) {

        }
        sqLiteReadableDatabase.close();
        return totalUnRead;
    }

    /**
     * Builds the query from a fixed base plus optional filters, where an empty ntype or isread
     * skips that filter. Passing two empty strings therefore returns every notification, newest
     * first. Neither argument may be null, since isEmpty is called on both.
     */
    public static ArrayList<NotificationModel> GetNotificationList(Context context, String ntype, String isread) {
        ArrayList<NotificationModel> notificationModelArrayList = new ArrayList<NotificationModel>();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteReadableDatabase = databaseHelper.getReadableDatabase();

        // EntryDate is converted to local time as text of the form YYYY-MM-DD HH:MM:SS. Because
        // the alias keeps the name, the later order by sorts on this text, which still sorts
        // chronologically.
        String sqlQuery = "SELECT Id, MessageDetail, datetime(EntryDate, 'localtime') as EntryDate, " +
                "NType, IsRead " +
                "FROM NotificationMaster WHERE 1=1 ";

        // filter values are bound as arguments, not concatenated into the query
        ArrayList<String> selectionArgs = new ArrayList<String>();
        // WHERE 1=1 lets each filter be appended with AND whichever are present. With ntype "A"
        // and isread "0", the argument array is ["A","0"], matching the two placeholders in order.
        if (!ntype.isEmpty()) {
            sqlQuery = sqlQuery + " AND NType = ?";
            selectionArgs.add(ntype);
        }
        if (!isread.isEmpty()) {
            sqlQuery = sqlQuery + " AND IsRead = ?";
            selectionArgs.add(isread);
        }
        sqlQuery = sqlQuery + " order by EntryDate desc";

        // Columns are read by position, so the select order Id, MessageDetail, EntryDate, NType,
        // IsRead must be kept if the query changes.
        Cursor cursor = sqLiteReadableDatabase.rawQuery(sqlQuery, selectionArgs.toArray(new String[0]));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Integer Id = cursor.getInt(0);
                    String MessageDetail = cursor.getString(1);
                    String EntryDate = cursor.getString(2);
                    String Ntype = cursor.getString(3);
                    Integer IsRead = cursor.getInt(4);
                    notificationModelArrayList.add(new NotificationModel(Id, MessageDetail, EntryDate, Ntype, IsRead));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        sqLiteReadableDatabase.close();
        return notificationModelArrayList;
    }

    /**
     * Inserts one unread row. EntryDate is not set here, so it takes whatever the table definition
     * supplies.
     */
    public static void SaveNotification(String message, String ntype, Context context) {
        Log.d("POWERCO", "message : " + message + " & ntype :" + ntype);
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            SQLiteStatement stmt = sqLiteDatabase.compileStatement("INSERT INTO NotificationMaster(MessageDetail, NType, IsRead) VALUES(?,?,?)");
            stmt.bindString(1, message);
            stmt.bindString(2, ntype);
            stmt.bindLong(3, 0);//1 - read, 0 - unread
            stmt.execute();
            stmt.clearBindings();
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        }
    }

    /**
     * Deletes every notification row inside a transaction. An error rolls it back and leaves all
     * rows in place.
     */
    public static void ClearNotification(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteWriteableDatabase = databaseHelper.getWritableDatabase();
        sqLiteWriteableDatabase.beginTransaction();
        try {
            String sqlQuery = "DELETE FROM NotificationMaster";
            SQLiteStatement sqLiteStatement = sqLiteWriteableDatabase.compileStatement(sqlQuery);
            sqLiteStatement.execute();

            sqLiteWriteableDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqLiteWriteableDatabase.endTransaction();
            sqLiteWriteableDatabase.close();
        }
    }

    /**
     * Marks every row read, after which GetUnReadRowCount returns 0. On failure the transaction
     * rolls back and no row changes.
     */
    public static void UpdateNotificationAllRead(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteWriteableDatabase = databaseHelper.getWritableDatabase();
        sqLiteWriteableDatabase.beginTransaction();
        try {
            String sqlQuery = "UPDATE NotificationMaster SET IsRead=1";
            SQLiteStatement sqLiteStatement = sqLiteWriteableDatabase.compileStatement(sqlQuery);
            sqLiteStatement.execute();

            sqLiteWriteableDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqLiteWriteableDatabase.endTransaction();
            sqLiteWriteableDatabase.close();
        }
    }
}
