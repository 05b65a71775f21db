/*
 * Looks up one consumer number on the remote service and turns the first entry of the reply's Data
 * array into a ConsumerMasterModel. The number goes out as the consno parameter through
 * JSONParser. The method returns null when there is no reply, when Data is empty or absent, when a
 * field is missing, or when any exception occurs.
 */
package com.evroro.android.apps.dal;

import com.evroro.android.apps.model.ConsumerMasterModel;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsumerMasterDB {
    public static ConsumerMasterModel IsValidConsumerNo(String ConsumerNo) {
        JSONParser jsonParser = new JSONParser();
        ConsumerMasterModel consumerMasterModel = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("consno", ConsumerNo));
            String url = "https://mapp.powerco.example/checkConsumerDetail.php";
            JSONObject json = jsonParser.getJSONFromUrl(url, params);
            if (json != null) {
                JSONArray dataObjects = json.getJSONArray("Data");
                // Only element 0 is read, so any further entries in Data are ignored.
                if (dataObjects != null && dataObjects.length() > 0) {
                    JSONObject c = dataObjects.getJSONObject(0);
                    String strConsumerName = c.getString("ConsumerName");
                    String strConsumerNo = c.getString("ConsumerNo");
                    String strGrandTotal = c.getString("GrandTotal");
                    consumerMasterModel = new ConsumerMasterModel(strConsumerName, strConsumerNo,
                            strGrandTotal);
                }
            }
        } catch (Exception e) {

        }
        return consumerMasterModel;
    }
}
