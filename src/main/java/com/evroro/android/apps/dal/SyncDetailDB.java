/*
 * Reads the local sync record and checks it against the remote getSyncList service.
 * GetSyncDetailFromLocalDB fills a SyncDetailModel from the SyncDetail table. ValidateSyncTable
 * sends that model's version number, charge change date, device registration id and user email,
 * then returns the ErrorCode string from the reply. The device id and email are not read from the
 * table, and any of the three text values left null is sent as an empty string.
 */
package com.evroro.android.apps.dal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evroro.android.apps.model.SyncDetailModel;
import com.evroro.android.apps.utility.DatabaseHelper;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SyncDetailDB {
    public static SyncDetailModel GetSyncDetailFromLocalDB(Context context) {
        SyncDetailModel syncDetailModel = new SyncDetailModel();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        String query = "SELECT * FROM SyncDetail";
        // Columns are read by position 0 to 2, so the table's column order matters. With several
        // rows each one overwrites the model, leaving the last row's values; with no rows the
        // model stays as constructed.
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    syncDetailModel.setId(cursor.getInt(0));
                    syncDetailModel.setVersionNo(cursor.getInt(1));
                    syncDetailModel.setChargeChangeDate(cursor.getString(2));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        sqLiteDatabase.close();
        databaseHelper.close();
        return syncDetailModel;
    }

    public static String ValidateSyncTable(SyncDetailModel syncDetailModel) {
        JSONParser jsonParser = new JSONParser();
        // "00" is the default result and stays when the reply is null or any step throws.
        String errorCode = "00";
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", "SyncDetail"));
            // getVersionNo must be non-null here. If it is null, toString throws and the method
            // returns "00" without contacting the service.
            params.add(new BasicNameValuePair("appversionno", syncDetailModel.getVersionNo().toString()));
            params.add(new BasicNameValuePair("chargechangedate", syncDetailModel.getChargeChangeDate() != null ?
                    syncDetailModel.getChargeChangeDate() : ""));

            params.add(new BasicNameValuePair("deviceregid", syncDetailModel.getDeviceRegIdFCM() != null ?
                    syncDetailModel.getDeviceRegIdFCM() : ""));

            params.add(new BasicNameValuePair("useremail", syncDetailModel.getUserEmail() != null ?
                    syncDetailModel.getUserEmail() : ""));

            String url = "https://mapp.powerco.example/getSyncList.php";
            JSONObject json = jsonParser.getJSONFromUrl(url, params);
            if (json != null) {
                // Only ErrorCode is read from the reply. A reply without it throws, and the method
                // falls back to "00".
                errorCode = json.getString("ErrorCode");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return errorCode;
    }
}
