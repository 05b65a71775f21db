/*
 * Fetches the circle-level contact list from the getContactList service with type ci and a
 * corporate code. Each entry is mapped into a ContactNewModel of fourteen string fields: office
 * codes, several mobile numbers, a fault-centre contact, an email, and the circle, division and
 * subdivision names. The network method caches the raw reply under fn before parsing it, and the
 * cache method parses such a saved reply with the same mapping. Both return an empty list, never
 * null, when there is no reply or an error occurs.
 */
package com.evroro.android.apps.dal;

import android.content.Context;

import com.evroro.android.apps.model.ContactNewModel;
import com.evroro.android.apps.utility.FileAccessCheck;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactNewDB {
    /**
     * Sends type ci and the code as decimal text and writes the reply to the cache under fn. It
     * then adds one model per Data entry, keeping the order of the reply.
     */
    public static ArrayList<ContactNewModel> GetContactListCircle(int corpCode, Context context, String fn) {
        JSONParser jsonParser = new JSONParser();
        ArrayList<ContactNewModel> contactModelArrayList = new ArrayList<>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", "ci"));
            params.add(new BasicNameValuePair("cocode", String.valueOf(corpCode)));

            String url = "https://mapp.powerco.example/getContactList.php";
            JSONObject json = jsonParser.getJSONFromUrl(url, params);
            if (json != null) {
                //write response json to json cache
                FileAccessCheck.writeJSONToCache(context, json,fn);

                // A missing Data key throws and is swallowed, leaving the list empty although the
                // reply has already been cached.
                JSONArray dataObj = json.getJSONArray("Data");
                if (dataObj != null && dataObj.length() > 0) {
                    for (int i = 0; i < dataObj.length(); i++) {
                        JSONObject c = dataObj.getJSONObject(i);

                        // All fourteen keys are read with getString, so each must be present in
                        // every entry. A missing one ends the loop, and only the entries built
                        // before it are returned.
                        String HOCode = c.getString("HOCode");
                        String COCode = c.getString("COCode");
                        String DOCode = c.getString("DOCode");
                        String SDOCode = c.getString("SDOCode");
                        String DEMobileNo = c.getString("DEMobileNo");
                        String JEOneMobileNo = c.getString("JEOneMobileNo");
                        String JETwoMobileNo = c.getString("JETwoMobileNo");
                        String HelperOneMobileNo = c.getString("HelperOneMobileNo");
                        String HelperTwoMobileNo = c.getString("HelperTwoMobileNo");
                        String FaultCenterContact = c.getString("FaultCenterContact");
                        String DEEmail = c.getString("DEEmail");
                        String CircleName = c.getString("CircleName");
                        String DivisionName = c.getString("DivisionName");
                        String SubdivisionName = c.getString("SubdivisionName");

                        contactModelArrayList.add(new ContactNewModel(HOCode, COCode, DOCode, SDOCode, DEMobileNo, JEOneMobileNo, JETwoMobileNo,
                                HelperOneMobileNo, HelperTwoMobileNo, FaultCenterContact, DEEmail,
                                CircleName, DivisionName, SubdivisionName));
                    }
                }
            }
        } catch (Exception e) {

        }
        return contactModelArrayList;
    }

    /**
     * Rebuilds the same list from the JSON stored under fn with no network access. A null or
     * unreadable cache gives an empty list. A file whose entries miss any of the fourteen keys
     * gives a shortened or empty list.
     */
    public static ArrayList<ContactNewModel> GetContactListCircleFromCache(Context context, String fn) {
        ArrayList<ContactNewModel> contactModelArrayList = new ArrayList<>();
        try {
            JSONObject json = FileAccessCheck.getJSONFromCache(context, fn);
            if (json != null) {
                JSONArray dataObj = json.getJSONArray("Data");
                if (dataObj != null && dataObj.length() > 0) {
                    for (int i = 0; i < dataObj.length(); i++) {
                        JSONObject c = dataObj.getJSONObject(i);

                        String HOCode = c.getString("HOCode");
                        String COCode = c.getString("COCode");
                        String DOCode = c.getString("DOCode");
                        String SDOCode = c.getString("SDOCode");
                        String DEMobileNo = c.getString("DEMobileNo");
                        String JEOneMobileNo = c.getString("JEOneMobileNo");
                        String JETwoMobileNo = c.getString("JETwoMobileNo");
                        String HelperOneMobileNo = c.getString("HelperOneMobileNo");
                        String HelperTwoMobileNo = c.getString("HelperTwoMobileNo");
                        String FaultCenterContact = c.getString("FaultCenterContact");
                        String DEEmail = c.getString("DEEmail");
                        String CircleName = c.getString("CircleName");
                        String DivisionName = c.getString("DivisionName");
                        String SubdivisionName = c.getString("SubdivisionName");

                        contactModelArrayList.add(new ContactNewModel(HOCode, COCode, DOCode, SDOCode, DEMobileNo, JEOneMobileNo, JETwoMobileNo,
                                HelperOneMobileNo, HelperTwoMobileNo, FaultCenterContact, DEEmail,
                                CircleName, DivisionName, SubdivisionName));
                    }
                }
            }
        } catch (Exception e) {

        }
        return contactModelArrayList;
    }
}
