/*
 * Submits a theft complaint by flattening a TheftComplainModel into name/value pairs, sending them
 * to a remote endpoint and handing back the reply's data text.
 */
package com.evroro.android.apps.dal;

import com.evroro.android.apps.model.TheftComplainModel;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TheftComplainDB {

    /**
     * Eight getters from the model supply the pairs, and each value goes under its own key. The
     * result is the reply's data string, or null when the parser gives no object, the key is
     * absent or anything throws. A null result therefore stands for both no reply and any error.
     */
    public static String SaveTheftComplain(TheftComplainModel model) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        String status = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("IName", model.getIName()));
            params.add(new BasicNameValuePair("IAddress", model.getIAddress()));
            params.add(new BasicNameValuePair("IMobileNo", model.getIMobileNo()));
            params.add(new BasicNameValuePair("IEmail", model.getIEmail()));
            params.add(new BasicNameValuePair("SName", model.getSName()));
            params.add(new BasicNameValuePair("SAddress", model.getSAddress()));
            params.add(new BasicNameValuePair("TheftMethod", model.getTheftMethod()));
            params.add(new BasicNameValuePair("Remark", model.getRemark()));

            json = jsonParser.getJSONFromUrl("https://portal.example/mobiletheftcompainsave.php", params);

            if (json != null) {
                // getString throws when data is missing, and the empty catch then leaves status
                // null.
                status = json.getString("data");
            }
        } catch (Exception e) {
        }
        return status;
    }
}
