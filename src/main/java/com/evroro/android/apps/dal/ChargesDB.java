/*
 * Keeps the local ChargeMaster tariff table in step with a remote sync service and reads energy
 * and fixed charges from it. GetChargesList downloads the rows as JSON and wraps them with a
 * status code and change date; SaveChargesToLocalDB replaces the local table with them in one
 * transaction and stamps SyncDetail; the lookup methods then query that local copy. Each method
 * that touches the database opens its own DatabaseHelper and closes the database before returning,
 * so no connection is kept between calls. Every lookup divides the stored Charges by 100.
 */
package com.evroro.android.apps.dal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evroro.android.apps.model.ChargesModel;
import com.evroro.android.apps.utility.DatabaseHelper;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChargesDB {
    /**
     * Loads every ChargeMaster row into a ChargesModel, in the order the cursor returns them.
     */
    public static List<ChargesModel> GetChargesListFromLocalDB(Context context) {
        List<ChargesModel> arrList = new ArrayList<>();
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        String sql = "SELECT * FROM ChargeMaster";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        // moveToFirst is false on an empty table, which leaves the list empty.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ChargesModel item = new ChargesModel();
                // Columns are read by position, so indexes 0 to 13 must follow the table's order:
                // Id, TariffCode, ChargeType, FromLoad, ToLoad, Slab, Charges, SlabCum, Total,
                // PreSlab, PreTotal, CycleType, IsBPL, Seasonal.
                item.setId(cursor.getInt(0));
                item.setTariffCode(cursor.getString(1));
                item.setChargeType(cursor.getString(2));
                item.setFromLoad(cursor.getDouble(3));
                item.setToLoad(cursor.getDouble(4));
                item.setSlab(cursor.getDouble(5));
                item.setCharges(cursor.getDouble(6));
                item.setSlabCum(cursor.getDouble(7));
                item.setTotal(cursor.getDouble(8));
                item.setPreSlab(cursor.getDouble(9));
                item.setPreTotal(cursor.getDouble(10));
                item.setCycleType(cursor.getString(11));
                item.setIsBPL(cursor.getString(12));
                item.setSeasonal(cursor.getString(13));
                arrList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();
        return arrList;
    }

    /**
     * Downloads the charge table (type CHA) and returns a ChargesModel holding the parsed rows, a
     * status and the charge change date. The status is 99 when RESULT is "99" and every row
     * parsed, 1 or 0 when the service answers with those, 0 for a null reply or any other RESULT,
     * and 2 when anything throws; chaDate stays empty unless RESULT is "99".
     */
    public static ChargesModel GetChargesList() {
        String chaDate = "";
        JSONParser jsonParser = new JSONParser();
        ArrayList<ChargesModel> arrList = new ArrayList<>();
        Integer Result = 0;
        try {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("type", "CHA"));
            JSONObject json = jsonParser.getJSONFromUrl("https://app.example/getSyncData.php", params);
            if (json != null) {
                // RESULT reaches Result only after the loop ends, so a row that fails to parse
                // leaves the status for the catch to set to 2, not 99.
                Integer RESULT = 0;
                // Only RESULT "99" carries rows and CHADATE; the other codes just set the status.
                if (json.getString("RESULT").equals("99")) {
                    RESULT = 99;
                    chaDate = json.getString("CHADATE");

                    JSONArray jsonData = json.getJSONArray("Data");

                    if (jsonData != null && jsonData.length() > 0) {
                        for (int i = 0; i < jsonData.length(); i++) {
                            JSONObject jsonObj = jsonData.getJSONObject(i);

                            // getString turns a JSON null into the text "null"; text fields such
                            // as CycleType keep that text as it is.
                            String TariffCode = jsonObj.getString("TariffCode");
                            String ChargeType = jsonObj.getString("ChargeType");
                            String FromLoad = jsonObj.getString("FromLoad");
                            String ToLoad = jsonObj.getString("ToLoad");
                            String Slab = jsonObj.getString("Slab");
                            String Charges = jsonObj.getString("Charges");
                            String SlabCum = jsonObj.getString("SlabCum");
                            String Total = jsonObj.getString("Total");
                            String PreSlab = jsonObj.getString("PreSlab");
                            String PreTotal = jsonObj.getString("PreTotal");
                            String CycleType = jsonObj.getString("CycleType");
                            String IsBPL = jsonObj.getString("IsBPL");
                            String Seasonal = jsonObj.getString("Seasonal");

                            // A "null" numeric field becomes 0, while any other non-numeric text
                            // makes Double.valueOf throw and the whole call report 2. Example:
                            // FromLoad "null" gives 0.0, "2.5" gives 2.5.
                            Double dFromLoad = FromLoad.equals("null") ? 0 : Double.valueOf(jsonObj.getString("FromLoad"));
                            Double dToLoad = ToLoad.equals("null") ? 0 : Double.valueOf(jsonObj.getString("ToLoad"));
                            Double dSlab = Slab.equals("null") ? 0 : Double.valueOf(jsonObj.getString("Slab"));
                            Double dCharges = Charges.equals("null") ? 0 : Double.valueOf(jsonObj.getString("Charges"));
                            Double dSlabCum = SlabCum.equals("null") ? 0 : Double.valueOf(jsonObj.getString("SlabCum"));
                            Double dTotal = Total.equals("null") ? 0 : Double.valueOf(jsonObj.getString("Total"));
                            Double dPreSlab = PreSlab.equals("null") ? 0 : Double.valueOf(jsonObj.getString("PreSlab"));
                            Double dPreTotal = PreTotal.equals("null") ? 0 : Double.valueOf(jsonObj.getString("PreTotal"));

                            ChargesModel model = new ChargesModel(Result, TariffCode, ChargeType, dFromLoad, dToLoad, dSlab, dCharges, dSlabCum, dTotal, dPreSlab, dPreTotal, CycleType, IsBPL, Seasonal);
                            arrList.add(model);
                        }
                    }
                    Result = RESULT;
                }
                else if(json.getString("RESULT").equals("1")) {
                    Result = 1;
                }
                else if(json.getString("RESULT").equals("0")) {
                    Result = 0;
                }
            }
        } catch (Exception ex) {
            // Rows parsed before the failure stay in the list and are still returned, with status
            // 2.
            Result = 2;
            ex.printStackTrace();
        }
        return new ChargesModel(arrList, Result, chaDate);
    }

    /**
     * Replaces the whole ChargeMaster table with the given rows and stamps SyncDetail with
     * ChargeChangeDate in one transaction. Returns 99 once committed, or 1 when any step throws,
     * in which case endTransaction rolls back and the previous rows remain.
     */
    public static int SaveChargesToLocalDB(Context context, ArrayList<ChargesModel> chargesModels, String ChargeChangeDate) {
        int Result = 0;
        String sql = "INSERT INTO ChargeMaster(TariffCode,ChargeType,FromLoad,ToLoad,Slab,Charges,SlabCum,Total,PreSlab,PreTotal,CycleType,IsBPL,Seasonal)"
                + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            // Deleting inside the transaction means a failed insert leaves the old table intact
            // rather than empty.
            String sqlDelete = "DELETE FROM ChargeMaster";
            sqLiteDatabase.execSQL(sqlDelete);
            // One compiled statement is reused for every row, with clearBindings after each
            // execute. bindString throws on null, so a null TariffCode, ChargeType, CycleType,
            // IsBPL or Seasonal aborts the save with 1.
            SQLiteStatement statement = sqLiteDatabase.compileStatement(sql);
            for (ChargesModel mst : chargesModels) {
                statement.bindString(1, mst.getTariffCode());
                statement.bindString(2, mst.getChargeType());
                statement.bindDouble(3, mst.getFromLoad());
                statement.bindDouble(4, mst.getToLoad());
                statement.bindDouble(5, mst.getSlab());
                statement.bindDouble(6, mst.getCharges());
                statement.bindDouble(7, mst.getSlabCum());
                statement.bindDouble(8, mst.getTotal());
                statement.bindDouble(9, mst.getPreSlab());
                statement.bindDouble(10, mst.getPreTotal());
                statement.bindString(11, mst.getCycleType());
                statement.bindString(12, mst.getIsBPL());
                statement.bindString(13, mst.getSeasonal());
                statement.execute();
                statement.clearBindings();
            }
            // The update has no WHERE clause, so every SyncDetail row gets the new date.
            String sqlUpdate = "UPDATE SyncDetail SET ChargeChangeDate=?";
            statement = sqLiteDatabase.compileStatement(sqlUpdate);
            statement.bindString(1, ChargeChangeDate);
            statement.execute();
            statement.clearBindings();
            // Marked successful only after every insert and the update have run, so endTransaction
            // commits all of them or none.
            sqLiteDatabase.setTransactionSuccessful();
            Result = 99;
        } catch (Exception ex) {
            Result = 1;
        } finally {
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        }
        return Result;
    }

    /**
     * Flat-rate energy charge: the per-unit rate Charges/100 of the tariff's Energy rows,
     * multiplied by units. The loop overwrites the rate on each row, so with several matches the
     * last row the cursor returns wins; with no match the rate stays 0 and so does the result.
     * Example: Charges 350 and 10 units give 3.5 × 10 = 35.0.
     */
    public static Double getEnergyChargeForWW(Double units, String tarifcode, String cycletype, String isBPL, String sesn, Context context) {
        Double energycharge = 0.0D;

        // The CAST forces real division, so an integer Charges of 350 gives 3.5 rather than 3.
        String energychargeQuery = "select Slab, (Charges/CAST(100 AS FLOAT)) as EnergyCharge from ChargeMaster where ChargeType='Energy'" + " and TariffCode=?";

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(energychargeQuery, new String[]{String.valueOf(tarifcode)});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                energycharge = cursor.getDouble(cursor.getColumnIndex("EnergyCharge"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();

        return energycharge * units;
    }

    /**
     * Same lookup and arithmetic as getEnergyChargeForWW: the last matching rate for the tariff
     * code times units.
     */
    public static Double getEnergyChargeForSLPR(Double units, String tarifcode, String cycletype, String isBPL, String sesn, Context context) {
        Double energycharge = 0.0D;
        String energychargeQuery = "select Slab, (Charges/CAST(100 AS FLOAT)) as EnergyCharge from ChargeMaster where ChargeType='Energy'" + " and TariffCode=?";
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(energychargeQuery, new String[]{String.valueOf(tarifcode)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                energycharge = cursor.getDouble(cursor.getColumnIndex("EnergyCharge"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();
        return energycharge * units;
    }

    /**
     * Like the flat lookup, but a row must match both the tariff code and the cycle type.
     */
    public static Double getEnergyChargeForNRGPN(Double units, String tarifcode, String cycletype, String isBPL, String sesn, Context context) {
        Double energycharge = 0.0D;
        String energychargeQuery = "select Slab, (Charges/CAST(100 AS FLOAT)) as EnergyCharge from ChargeMaster where ChargeType='Energy'" + " and TariffCode=? and CycleType=?";
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(energychargeQuery, new String[]{String.valueOf(tarifcode), String.valueOf(cycletype)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                energycharge = cursor.getDouble(cursor.getColumnIndex("EnergyCharge"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();
        return energycharge * units;
    }

    /**
     * Rate for tariff NRGP from the rows whose cumulative slab SlabCum is at least pfTotal, times
     * units. Example: with SlabCum values 50, 100 and 200 and pfTotal "80", only the 100 and 200
     * rows qualify, and MIN(Charges) is taken over those two.
     */
    public static Double getEnergyChargeForNRGP(Double units, String pfTotal, Context context) {
        Double energycharge = 0.0D;
        // pfTotal arrives as text and is cast to FLOAT in SQL, so the SlabCum comparison is
        // numeric, not textual. An aggregate query always yields one row; with no qualifying rows
        // EnergyCharge is NULL.
        String energychargeQuery = "select MIN(Slab),(MIN(Charges)/CAST(100 AS FLOAT)) as EnergyCharge from ChargeMaster where ChargeType='Energy' and TariffCode='NRGP' and SlabCum>=CAST(? AS FLOAT)";
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(energychargeQuery, new String[]{String.valueOf(pfTotal)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                energycharge = cursor.getDouble(cursor.getColumnIndex("EnergyCharge"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();
        return energycharge * units;
    }

    /**
     * Same rate lookup as getEnergyChargeForNRGPN, filtered by tariff code and cycle type, times
     * units.
     */
    public static Double getEnergyChargeForGLP(Double units, String tarifcode, String cycletype, String isBPL, String sesn, Context context) {
        Double energycharge = 0.0D;
        String energychargeQuery = "select Slab, (Charges/CAST(100 AS FLOAT)) as EnergyCharge from ChargeMaster where ChargeType='Energy'" + " and TariffCode=? and CycleType=?";
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(energychargeQuery, new String[]{String.valueOf(tarifcode), String.valueOf(cycletype)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                energycharge = cursor.getDouble(cursor.getColumnIndex("EnergyCharge"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();
        return energycharge * units;
    }

    /**
     * Same rate lookup as getEnergyChargeForWW, filtered only by tariff code, times units.
     */
    public static Double getEnergyChargeForAX(Double units, String tarifcode, String cycletype, String isBPL, String sesn, Context context) {
        Double energycharge = 0.0D;

        String energychargeQuery = "select Slab, (Charges/CAST(100 AS FLOAT)) as EnergyCharge from ChargeMaster where ChargeType='Energy'" + " and TariffCode=?";

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(energychargeQuery, new String[]{String.valueOf(tarifcode)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                energycharge = cursor.getDouble(cursor.getColumnIndex("EnergyCharge"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();

        return energycharge * units;
    }

    /**
     * Slab-wise energy charge for a total of pfTotal units: among rows whose SlabCum is at least
     * pfTotal, it computes (PreTotal + (pfTotal − PreSlab) × Charges) / 100, the charge carried up
     * to the slab's start plus the units inside the slab at its rate. The result is returned as
     * is, not multiplied by anything. Example: PreTotal 1500, PreSlab 50, Charges 400 and pfTotal
     * 80 give (1500 + 30 × 400) / 100 = 135.0.
     */
    public static Double getEnergyCharge(Double pfTotal, String tarifcode, String cycletype, String isBPL, String sesn, Context context) {
        Double energycharge = 0.0D;
        // pfTotal is written into the SQL text through Double's string form, for example 80.0,
        // while the other values are bound to placeholders.
        String energychargeQuery = "select MIN(Slab),((MIN(PreTotal)+(" + pfTotal + "-MIN(PreSlab))*MIN(Charges))/CAST(100 AS FLOAT)) as EnergyCharge from ChargeMaster" + " where  ChargeType='Energy' and  TariffCode=?"
                + " AND  SlabCum>=" + pfTotal + " and CycleType=? and IsBPL=?";
        // The tariff code is upper-cased with Locale.US so the device language cannot alter
        // letters such as i; tarifcode must not be null.
        String[] args = new String[]{tarifcode.toUpperCase(Locale.US), String.valueOf(cycletype), String.valueOf(isBPL)};
        // An empty sesn drops the Seasonal filter, so rows match whatever their Seasonal value;
        // otherwise the args array is rebuilt with sesn as the fourth value. sesn must not be
        // null.
        if (!sesn.isEmpty()) {
            energychargeQuery = energychargeQuery + " and Seasonal=?";
            args = new String[]{tarifcode.toUpperCase(Locale.US), String.valueOf(cycletype), String.valueOf(isBPL), sesn};
        }

        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(energychargeQuery, args);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                energycharge = cursor.getDouble(cursor.getColumnIndex("EnergyCharge"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();
        return energycharge;
    }

    /**
     * Same slab formula as getEnergyCharge, applied to Fix rows and filtered only by tariff code,
     * which is not upper-cased here. Example: PreTotal 0, PreSlab 0, Charges 2000 and pfTotal 5
     * give (0 + 5 × 2000) / 100 = 100.0.
     */
    public static Double getFixCharge(Double pfTotal, String tarifcode, Context context) {
        Double  fixedcharge;
        fixedcharge = 0.0D;

        String fixedchargeQuery = "select MIN(Slab),((MIN(PreTotal)+(" + pfTotal + "-MIN(PreSlab))*MIN(Charges))/CAST(100 AS FLOAT)) as FixCharge from ChargeMaster" + " where ChargeType='Fix' and TariffCode=?"
                + " AND SlabCum>=" + pfTotal;
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(fixedchargeQuery, new String[]{String.valueOf(tarifcode)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                fixedcharge = cursor.getDouble(cursor.getColumnIndex("FixCharge"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbHelper.close();

        return fixedcharge;
    }
}
