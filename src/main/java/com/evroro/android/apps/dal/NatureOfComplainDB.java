/*
 * Loads two lookup lists from the remote service: complaint types and complaint statuses.
 * Complaint types are filtered by active type, a safety-related flag and a language, while
 * statuses are filtered by active type alone. Both methods send their arguments unchanged as
 * request parameters, read the reply's Data array in order, and build one model per entry with an
 * integer Id plus string fields. Neither uses the local cache. Both return an empty list, never
 * null, when the reply is missing or parsing fails at the first entry.
 */
package com.evroro.android.apps.dal;

import com.evroro.android.apps.model.ComplainStsModel;
import com.evroro.android.apps.model.NatureOfComplainModel;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NatureOfComplainDB {
    public static ArrayList<NatureOfComplainModel> GetNatureOfComplainModel(String activetype, String issafetyrelated, String language) {
        JSONParser jsonParser = new JSONParser();
        ArrayList<NatureOfComplainModel> natureOfComplainModelArrayList = new ArrayList<NatureOfComplainModel>();

        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("activetype", activetype));
            params.add(new BasicNameValuePair("issafetyrelated", issafetyrelated));
            params.add(new BasicNameValuePair("language", language));

            String url = "https://mapp.powerco.example/getComplainTypeList.php";
            JSONObject json = jsonParser.getJSONFromUrl(url, params);
            if (json != null) {
                JSONArray dataObj = json.getJSONArray("Data");
                if (dataObj != null && dataObj.length() > 0) {
                    for (int i = 0; i < dataObj.length(); i++) {
                        JSONObject c = dataObj.getJSONObject(i);
                        // getInt accepts a JSON number or numeric text for Id. A non-numeric Id
                        // throws, which ends the loop and keeps only the earlier entries.
                        Integer Id = c.getInt("Id");
                        String ComplainType = c.getString("ComplainType");
                        String Priority = c.getString("Priority");
                        String Active = c.getString("Active");
                        natureOfComplainModelArrayList.add(new NatureOfComplainModel(Id, ComplainType, Priority, Active));
                    }
                }
            }
        } catch (Exception e) {

        }
        return natureOfComplainModelArrayList;
    }

    /**
     * Fetches complaint statuses. A failure part-way through Data returns the statuses built so
     * far rather than an empty list.
     */
    public static ArrayList<ComplainStsModel> GetComplainStsModel(String activetype) {
        JSONParser jsonParser = new JSONParser();
        ArrayList<ComplainStsModel> complainStsModelArrayList = new ArrayList<ComplainStsModel>();

        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("activetype", activetype));

            String url = "https://mapp.powerco.example/getComplainStsList.php";
            JSONObject json = jsonParser.getJSONFromUrl(url, params);
            if (json != null) {
                JSONArray dataObj = json.getJSONArray("Data");
                if (dataObj != null && dataObj.length() > 0) {
                    for (int i = 0; i < dataObj.length(); i++) {
                        JSONObject c = dataObj.getJSONObject(i);
                        // Id is parsed as an integer here too, so an entry with Id "abc" stops the
                        // loop at that entry.
                        Integer Id = c.getInt("Id");
                        String StsName = c.getString("StsName");
                        String Active = c.getString("Active");
                        complainStsModelArrayList.add(new ComplainStsModel(Id, StsName, Active));
                    }
                }
            }
        } catch (Exception e) {

        }
        return complainStsModelArrayList;
    }
}
