/*
 * Fetches the taluka names for one district from a remote JSON endpoint and wraps each name in a
 * TalukaModel. GetTaluka is the only entry point.
 */
package com.evroro.android.apps.dal;

import com.evroro.android.apps.model.TalukaModel;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TalukaDB {

    /**
     * Sends distid and honame, reads the Data array and turns each row's Taluka string into a
     * model. The returned list is never null, and any exception ends the loop, so a bad row at
     * index 2 leaves only the first two models.
     */
    public static ArrayList<TalukaModel> GetTaluka(String distCode, String REMCode) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        ArrayList<TalukaModel> TalukaList = new ArrayList<TalukaModel>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("distid", distCode));
            params.add(new BasicNameValuePair("honame", REMCode));
            json = jsonParser.getJSONFromUrl("https://portal.example/getTalukaList.php", params);
            if (json != null) {
                JSONArray arr = json.getJSONArray("Data");
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject row = arr.getJSONObject(i);
                        String Taluka = row.getString("Taluka");
                        TalukaModel model = new TalukaModel(Taluka);
                        TalukaList.add(model);
                    }
                }
            }
        } catch (Exception e) {
        }
        return TalukaList;
    }

}
