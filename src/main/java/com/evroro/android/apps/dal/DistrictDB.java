/*
 * Asks the getDistrictList service for district names, passing activetype and honame unchanged as
 * request parameters, and wraps each entry's District string in a DistrictModel. The list keeps
 * the reply's order. It is empty, never null, when there is no reply, no Data array or any error.
 */
package com.evroro.android.apps.dal;

import com.evroro.android.apps.model.DistrictModel;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistrictDB {
    public static ArrayList<DistrictModel> GetDistrict(String activetype, String honame) {
        JSONParser jsonParser = new JSONParser();
        ArrayList<DistrictModel> districtModelArrayList = new ArrayList<DistrictModel>();

        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("activetype", activetype));
            params.add(new BasicNameValuePair("honame", honame));
            String url = "https://mapp.powerco.example/getDistrictList.php";
            JSONObject json = jsonParser.getJSONFromUrl(url, params);
            if (json != null) {
                JSONArray dataObjects = json.getJSONArray("Data");
                if (dataObjects != null && dataObjects.length() > 0) {
                    for (int i = 0; i < dataObjects.length(); i++) {
                        JSONObject c = dataObjects.getJSONObject(i);
                        String strDistrict = c.getString("District");
                        // An entry without District throws and ends the loop, so only the
                        // districts before it are returned.
                        districtModelArrayList.add(new DistrictModel(strDistrict));
                    }
                }
            }
        } catch (Exception e) {

        }
        return districtModelArrayList;
    }
}
