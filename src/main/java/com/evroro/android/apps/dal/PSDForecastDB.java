/*
 * Downloads the forecast schedule list from the mobilepsdforcastlist service with no request
 * parameters. Each Data entry's eleven fields, such as SDO code, feeder, date, from and to times
 * and schedule type, are mapped into a PSDForecastModel. Every value, Id included, is read as a
 * string. The list keeps the reply's order and is empty, never null, when the reply is missing or
 * Data cannot be read.
 */
package com.evroro.android.apps.dal;

import com.evroro.android.apps.model.PSDForecastModel;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PSDForecastDB {
    public static ArrayList<PSDForecastModel> GetPSDForecast() {
        JSONParser jsonParser = new JSONParser();
        ArrayList<PSDForecastModel> psdForecastModelArrayList = new ArrayList<PSDForecastModel>();

        try {
            // An empty parameter list is still passed, because this request takes no filters.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String url = "https://mapp.powerco.example/mobilepsdforcastlist.php";
            JSONObject json = jsonParser.getJSONFromUrl(url, params);
            if (json != null) {
                JSONArray dataObj = json.getJSONArray("Data");
                if (dataObj != null && dataObj.length() > 0) {
                    for (int i = 0; i < dataObj.length(); i++) {
                        JSONObject c = dataObj.getJSONObject(i);

                        // A missing key among these eleven throws and stops the loop, returning
                        // only the forecasts built before that entry.
                        String id = c.getString("Id");
                        String sdoCode = c.getString("SDOCode");
                        String psdDate = c.getString("PSDDate");
                        String feederId = c.getString("FeederId");
                        String fromTime = c.getString("FromTime");
                        String toTime = c.getString("ToTime");
                        String totalHR = c.getString("TotalHR");
                        String sdoName = c.getString("SDOName");
                        String ssName = c.getString("SSName");
                        String feederName = c.getString("FeederName");
                        String scheduleType = c.getString("ScheduleType");

                    psdForecastModelArrayList.add(new PSDForecastModel(id, sdoCode, psdDate, feederId, fromTime, toTime, totalHR, sdoName, ssName,
                            feederName, scheduleType));
                    }
                }
            }
        } catch (Exception e) {

        }
        return psdForecastModelArrayList;
    }
}
