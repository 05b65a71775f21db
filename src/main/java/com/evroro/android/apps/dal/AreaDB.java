/*
 * Fetches the areas for a district, taluka and honame from a remote JSON service and turns each
 * entry of its Data array into an AreaModel. Any exception is swallowed and the items parsed so
 * far are returned, so an empty list can mean either no areas or a failure.
 */
package com.evroro.android.apps.dal;

import com.evroro.android.apps.model.AreaModel;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaDB {
    public static ArrayList<AreaModel> GetArea (String distid, String talukacode, String honame) {
        JSONParser jsonParser = new JSONParser();
        ArrayList<AreaModel> areaModels = new ArrayList<>();
        try {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("distid", distid));
            params.add(new BasicNameValuePair("talukacode", talukacode));
            params.add(new BasicNameValuePair("honame", honame));
            // A null reply skips parsing and leaves the list empty.
            JSONObject json = jsonParser.getJSONFromUrl("https://app.example/getAreaList.php", params);
            if (json != null) {
                JSONArray jsonData = json.getJSONArray("Data");

                if (jsonData != null && jsonData.length() > 0) {
                    for (int i = 0; i < jsonData.length(); i++) {
                        JSONObject jsonObj = jsonData.getJSONObject(i);

                        // getInt and getString throw on a missing key; the catch then ends the
                        // loop, keeping the items already added.
                        Integer Id = jsonObj.getInt("Id");
                        String area = jsonObj.getString("Area");

                        AreaModel model = new AreaModel(Id, area);
                        areaModels.add(model);
                    }
                }
            }
        } catch (Exception ignored) { }
        return areaModels;
    }
}
