/*
 * Fetches contact lists from the remote getContactList service and keeps each raw reply in a cache
 * file named by fn, so that the same list can be rebuilt later without the network. Each network
 * method writes the whole reply to the cache before parsing it. The matching FromCache method
 * parses a reply saved under that name with the identical field mapping. The corporate pair reads
 * five string fields per entry, and the circle pair also reads circle, division and subdivision
 * names. Every method returns an empty list, never null, when there is no reply or an error
 * occurs.
 */
package com.evroro.android.apps.dal;

import android.content.Context;

import com.evroro.android.apps.model.ContactModel;
import com.evroro.android.apps.utility.FileAccessCheck;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactDB {
    /**
     * Requests the corporate-level list (type co) and returns one ContactModel per Data entry in
     * reply order. The reply is cached under fn before parsing, so it is saved even if its Data
     * array turns out empty or malformed.
     */
    public static ArrayList<ContactModel> GetContactListCorporate(Context context, String fn) {
        JSONParser jsonParser = new JSONParser();
        ArrayList<ContactModel> contactModelArrayList = new ArrayList<>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", "co"));
            String url = "https://mapp.powerco.example/getContactList.php";
            JSONObject json = jsonParser.getJSONFromUrl(url, params);
            if (json != null) {
                //write response json to json cache
                FileAccessCheck.writeJSONToCache(context, json,fn);

                // getJSONArray throws when Data is absent, and the empty catch turns that into an
                // empty list even though the reply is already cached.
                JSONArray dataObj = json.getJSONArray("Data");
                if (dataObj != null && dataObj.length() > 0) {
                    for (int i = 0; i < dataObj.length(); i++) {
                        JSONObject c = dataObj.getJSONObject(i);
                        String EmpName = c.getString("EmpName");
                        String Designation = c.getString("Designation");
                        String MobileNo = c.getString("MobileNo");
                        String Email = c.getString("Email");
                        String SectionName = c.getString("SectionName");
                        // If an entry lacks any of these keys, getString throws and the loop stops
                        // there. Entries added before it are still returned, so a reply whose
                        // third entry is bad gives a two-element list.
                        contactModelArrayList.add(new ContactModel(EmpName, Designation, MobileNo, Email, SectionName));
                    }
                }
            }
        } catch (Exception e) {

        }
        return contactModelArrayList;
    }

    /**
     * Rebuilds the corporate list from the JSON stored under fn without any network access.
     * Whether getJSONFromCache returns null or throws, the result is an empty list.
     */
    public static ArrayList<ContactModel> GetContactListCorporateFromCache(Context context, String fn) {
        ArrayList<ContactModel> contactModelArrayList = new ArrayList<>();
        try {
            JSONObject json = FileAccessCheck.getJSONFromCache(context, fn);
            if (json != null) {
                JSONArray dataObj = json.getJSONArray("Data");
                if (dataObj != null && dataObj.length() > 0) {
                    for (int i = 0; i < dataObj.length(); i++) {
                        JSONObject c = dataObj.getJSONObject(i);
                        String EmpName = c.getString("EmpName");
                        String Designation = c.getString("Designation");
                        String MobileNo = c.getString("MobileNo");
                        String Email = c.getString("Email");
                        String SectionName = c.getString("SectionName");
                        contactModelArrayList.add(new ContactModel(EmpName, Designation, MobileNo, Email, SectionName));
                    }
                }
            }
        } catch (Exception e) {

        }
        return contactModelArrayList;
    }

    /**
     * Requests the circle-level list for one corporate code, caches the raw reply under fn first,
     * then maps each entry to the eight-argument ContactModel.
     */
    public static ArrayList<ContactModel> GetContactListCircle(int corpCode, Context context, String fn) {
        JSONParser jsonParser = new JSONParser();
        ArrayList<ContactModel> contactModelArrayList = new ArrayList<>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", "ci"));
            // The int code is sent as its decimal text, so 12 becomes "12".
            params.add(new BasicNameValuePair("cocode", String.valueOf(corpCode)));

            String url = "https://mapp.powerco.example/getContactList.php";
            JSONObject json = jsonParser.getJSONFromUrl(url, params);
            if (json != null) {
                //write response json to json cache
                FileAccessCheck.writeJSONToCache(context, json,fn);

                JSONArray dataObj = json.getJSONArray("Data");
                if (dataObj != null && dataObj.length() > 0) {
                    for (int i = 0; i < dataObj.length(); i++) {
                        JSONObject c = dataObj.getJSONObject(i);
                        String EmpName = c.getString("EmpName");
                        String Designation = c.getString("Designation");
                        String MobileNo = c.getString("MobileNo");
                        String Email = c.getString("Email");
                        String SectionName = c.getString("SectionName");
                        // These three extra keys are required for every entry. A reply whose first
                        // entry lacks CircleName yields an empty list.
                        String CircleName = c.getString("CircleName");
                        String DivisionName = c.getString("DivisionName");
                        String SubdivisionName = c.getString("SubdivisionName");
                        contactModelArrayList.add(new ContactModel(EmpName, Designation, MobileNo, Email, SectionName, CircleName,
                                DivisionName, SubdivisionName));
                    }
                }
            }
        } catch (Exception e) {

        }
        return contactModelArrayList;
    }

    /**
     * Cache counterpart of GetContactListCircle that reads the same eight keys per entry. It
     * should therefore be given a file saved by the circle request. A file whose entries lack the
     * circle fields gives a shortened or empty list.
     */
    public static ArrayList<ContactModel> GetContactListCircleFromCache(Context context, String fn) {
        ArrayList<ContactModel> contactModelArrayList = new ArrayList<>();
        try {
            JSONObject json = FileAccessCheck.getJSONFromCache(context, fn);
            if (json != null) {
                JSONArray dataObj = json.getJSONArray("Data");
                if (dataObj != null && dataObj.length() > 0) {
                    for (int i = 0; i < dataObj.length(); i++) {
                        JSONObject c = dataObj.getJSONObject(i);
                        String EmpName = c.getString("EmpName");
                        String Designation = c.getString("Designation");
                        String MobileNo = c.getString("MobileNo");
                        String Email = c.getString("Email");
                        String SectionName = c.getString("SectionName");
                        String CircleName = c.getString("CircleName");
                        String DivisionName = c.getString("DivisionName");
                        String SubdivisionName = c.getString("SubdivisionName");
                        contactModelArrayList.add(new ContactModel(EmpName, Designation, MobileNo, Email, SectionName, CircleName,
                                DivisionName, SubdivisionName));
                    }
                }
            }
        } catch (Exception e) {

        }
        return contactModelArrayList;
    }
}
