/*
 * Sends complaint, consumer-lookup and OTP requests to remote PHP endpoints through JSONParser,
 * and turns the JSON replies into strings or model objects for the app. Every method is static and
 * builds its own JSONParser and its own list of form name/value pairs, so calls share no state and
 * can run in any order. Write calls return the reply's "data" string. Read calls walk the reply's
 * "Data" array into RegConsModel or ComplainModel objects. Each method catches every exception
 * itself, so callers see a failure only as null, an empty or short list, or a wrapper holding no
 * complaint.
 */
package com.evroro.android.apps.dal;

import com.evroro.android.apps.model.ComplainHistoryModel;
import com.evroro.android.apps.model.ComplainModel;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields. Each request, from building its parameters to reading the reply, lives inside
 * one static method.
 */
public class ComplainDB {

    /**
     * Registers a no-power complaint and returns the complaint number the server puts in "data".
     * Unlike ComplaintRegister, this sends ComplainType under "complaintype" and has no
     * description, landmark or photo fields.
     */
    public static String NoPowerComplain(String txtConsumerNo,String txtMobileNo,String txtEmail,String txtComplainantName,String txtLatitude,String txtLongitude,String txtIsAtLocation,String ComplainType,String UserId)
    {
        // A new parser is created on each call, so callers never share a parser instance through
        // this class.
        JSONParser jsonParser = new JSONParser();
        String ComplainNo=null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("consumerno", txtConsumerNo));
            params.add(new BasicNameValuePair("mobile", txtMobileNo));
            params.add(new BasicNameValuePair("email", txtEmail));
            params.add(new BasicNameValuePair("complainantname", txtComplainantName));
            params.add(new BasicNameValuePair("latitude", txtLatitude));
            params.add(new BasicNameValuePair("longitude", txtLongitude));
            params.add(new BasicNameValuePair("isatlocation", txtIsAtLocation));
            params.add(new BasicNameValuePair("complaintype", ComplainType));
            params.add(new BasicNameValuePair("userid", UserId));
            // The method returns only after getJSONFromUrl hands back its result. A null result
            // skips the read below and leaves ComplainNo null.
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobilenopowercomplain.php", params);
            if(jsonObject!=null) {
                // getString throws JSONException when "data" is absent, and the empty catch then
                // returns null. That is the same value as when no reply object came back, so
                // callers cannot tell the two cases apart.
                ComplainNo = jsonObject.getString("data");
            }
        }
        catch (Exception e){}
        // Null here means one of three things: no reply object, a reply without "data", or an
        // exception while building or sending the request.
        return ComplainNo;
    }

    /**
     * Registers a complaint for someone without a consumer number. In place of "txtconsumerno" it
     * sends the district, taluka, area and honame location fields. It returns the "data" string,
     * or null under the same conditions as NoPowerComplain.
     */
    public static String ComplaintRegisterNonConsumer(String txtConsumerName,String txtMobileNo,String ComplainType,String txtLandmark,String txtDescription,String PhotoFilename,String txtDistrict,String txtTaluka,String txtArea,String txtHOName,String txtLatitude,String txtLongitude,String txtIsAtLocation,String ComplainCategory,String UserId)
    {
        JSONParser jsonParser = new JSONParser();
        String ComplainNo=null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // These four location keys are what separate this request from ComplaintRegister's.
            // Apart from them, the keys sent match that method's except for "txtconsumerno".
            params.add(new BasicNameValuePair("district", txtDistrict));
            params.add(new BasicNameValuePair("taluka", txtTaluka));
            params.add(new BasicNameValuePair("area", txtArea));
            params.add(new BasicNameValuePair("honame", txtHOName));
            // The name argument travels under "txtconsumername", the same key ComplaintRegister
            // uses for a consumer's name.
            params.add(new BasicNameValuePair("txtconsumername", txtConsumerName));
            params.add(new BasicNameValuePair("mobileno", txtMobileNo));
            // Form keys are sent exactly as spelled here, "complainnauture" included. The
            // ComplainType argument goes under this key and ComplainCategory goes under
            // "complaintype". Swapping the two arguments at a call site sends each value under the
            // other key.
            params.add(new BasicNameValuePair("complainnauture", ComplainType));
            params.add(new BasicNameValuePair("txtlandmark", txtLandmark));
            params.add(new BasicNameValuePair("txtdesc", txtDescription));
            params.add(new BasicNameValuePair("photofilename", PhotoFilename));
            params.add(new BasicNameValuePair("latitude", txtLatitude));
            params.add(new BasicNameValuePair("longitude", txtLongitude));
            params.add(new BasicNameValuePair("isatlocation", txtIsAtLocation));
            params.add(new BasicNameValuePair("complaintype", ComplainCategory));
            params.add(new BasicNameValuePair("userid", UserId));
            // Posts to mobilecomplainsavenoncons.php. ComplaintRegister posts to
            // mobilecomplainsave.php, sending a consumer number in place of the four location
            // fields.
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobilecomplainsavenoncons.php", params);
            if(jsonObject!=null) {
                ComplainNo = jsonObject.getString("data");
            }
        }
        catch (Exception e){}
        return ComplainNo;
    }

    /**
     * Looks up consumers by consumer number and auth type, and returns one RegConsModel per row of
     * "Data". The list exists before the request, so the result is never null. No reply gives an
     * empty list, and an exception part way through keeps the rows already added. This is the only
     * method here that prints the stack trace of a caught exception.
     */
    public static ArrayList<RegConsModel> SearchConsumerByMobileNoConsumerNo(String consumerNumber,String authType,String AppName)
    {
        JSONParser jsonParser = new JSONParser();
        ArrayList<RegConsModel> regConsModels=new ArrayList<RegConsModel>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // "CNo" here carries a consumer number. UpdateComplainByEmployee and
            // CancelComplainByUser use the same key for a complaint number, on their own
            // endpoints.
            params.add(new BasicNameValuePair("CNo", consumerNumber));
            params.add(new BasicNameValuePair("Company", AppName));
            params.add(new BasicNameValuePair("authtype", authType));
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobilenonconsumerauth.php", params);
            if(jsonObject!=null) {
                // getJSONArray throws JSONException when the reply has no "Data" key, which lands
                // in the catch and returns the empty list.
                JSONArray arrayJSON = jsonObject.getJSONArray("Data");
                if (arrayJSON != null && arrayJSON.length() > 0) {
                    for(int count=0;count<arrayJSON.length();count++)
                    {
                        JSONObject obj = arrayJSON.getJSONObject(count);
                        // Each row must carry ConsumerName, ConsumerNo and Category. A row missing
                        // one throws, and only the rows before it are returned. For example, with
                        // four rows where the third lacks Category, the list holds two models.
                        String ConsumerName = obj.getString("ConsumerName");
                        String ConsumerNo = obj.getString("ConsumerNo");
                        String Category = obj.getString("Category");
                        // RegConsModel takes the number first and the name second, the reverse of
                        // the order in which the fields are read.
                        RegConsModel regConsModel = new RegConsModel(ConsumerNo, ConsumerName, Category);
                        regConsModels.add(regConsModel);
                    }
                }
            }
        }
        catch (Exception e){e.printStackTrace();}
        // The list is empty when the lookup found nothing, no reply came back, or parsing failed
        // on the first row.
        return regConsModels;
    }

    /**
     * Lists complaints filed from one mobile number with the given status. It posts to the same
     * mobilecomplainlist.php endpoint as GetAllComplainByConsumerNo, but sends MobileNo instead of
     * the consumer, type and user filters. Rows are read into the short 25-field ComplainModel
     * form, which leaves six trailing fields null.
     */
    public static ArrayList<ComplainModel> GetAllComplainByMobileNo(String strMobileNo,String ComplainStatus)
    {
        JSONParser jsonParser = new JSONParser();
        ArrayList<ComplainModel> complainModels=new ArrayList<ComplainModel>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("MobileNo", strMobileNo));
            params.add(new BasicNameValuePair("ComplainStatus", ComplainStatus));
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobilecomplainlist.php", params);
            if(jsonObject!=null) {
                JSONArray arrayJSON = jsonObject.getJSONArray("Data");
                if (arrayJSON != null && arrayJSON.length() > 0) {
                    for(int count=0;count<arrayJSON.length();count++)
                    {
                        JSONObject obj = arrayJSON.getJSONObject(count);
                        // getInt throws when a key is missing or its value cannot be read as an
                        // int, and the result is autoboxed to Integer. One such row ends the loop,
                        // and earlier rows are kept.
                        Integer Id = obj.getInt("Id");
                        Integer ComplainTypeId = obj.getInt("ComplainTypeId");
                        String Description = obj.getString("Description");
                        String ComplainNo = obj.getString("ComplainNo");
                        String ConsumerNo = obj.getString("ConsumerNo");
                        Integer HOCode = obj.getInt("HOCode");
                        Integer COCode = obj.getInt("COCode");
                        // Response keys are matched exactly as written, case included, so this key
                        // is read as "DOCOde" with a capital O.
                        Integer DOCOde = obj.getInt("DOCOde");
                        Integer SDOCode = obj.getInt("SDOCode");
                        String ComplainantName = obj.getString("ComplainantName");
                        String ComplainDate = obj.getString("ComplainDate");
                        // Lower-case because a local named ComplainStatus would clash with the
                        // method parameter, which Java rejects. Renaming it back would not
                        // compile.
                        String complainStatus = obj.getString("ComplainStatus");
                        String ComplainCloseDate = obj.getString("ComplainCloseDate");
                        String ClosingComment = obj.getString("ClosingComment");
                        String ClosedBy = obj.getString("ClosedBy");
                        String ExactLocation = obj.getString("ExactLocation");
                        String MobileNo = obj.getString("MobileNo");
                        String SenderDeviceId = obj.getString("SenderDeviceId");
                        String ClosedByType = obj.getString("ClosedByType");
                        String HOName = obj.getString("HOName");
                        String COName = obj.getString("COName");
                        String DOName = obj.getString("DOName");
                        String SDOName = obj.getString("SDOName");
                        String ComplainType = obj.getString("ComplainType");
                        String PhotoFilenameOne = obj.getString("PhotoFilenameOne");
                        // The six trailing nulls fill the positions where
                        // GetAllComplainByConsumerNo passes Latitude, Longitude, IsAtLocation,
                        // ComplainTypeIdentifier, ClosingPhotoFilenameOne and UserMasterId. Code
                        // reading those fields from these models gets null.
                        complainModels.add(new ComplainModel(Id,ComplainTypeId,Description,ComplainNo,ConsumerNo,HOCode,COCode,DOCOde,SDOCode,ComplainantName,ComplainDate,complainStatus,ComplainCloseDate,ClosingComment,ClosedBy,ExactLocation,MobileNo,SenderDeviceId,ClosedByType,HOName,COName,DOName,SDOName,ComplainType,PhotoFilenameOne,null,null,null,null,null,null));
                    }
                }
            }
        }
        catch (Exception e){}
        // A partial list is returned when a row fails to parse, so its size can be smaller than
        // the "Data" array's.
        return complainModels;
    }

    /**
     * Registers a complaint for a known consumer number. It returns the complaint number from
     * "data", or null when no reply object comes back, "data" is missing, or anything throws.
     */
    public static String ComplaintRegister(String ConsumerNo,String ConsumerName,String MobileNo,String ComplainType,String Landmark,String Description,String PhotoFilenameOne,String Latitude,String Longitude,String IsAtLocation,String ComplainCategory,String UserId)
    {
        JSONParser jsonParser = new JSONParser();
        String ComplainNo=null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The consumer number is the only field here that ComplaintRegisterNonConsumer lacks.
            // That method sends four location fields instead.
            params.add(new BasicNameValuePair("txtconsumerno", ConsumerNo));
            params.add(new BasicNameValuePair("txtconsumername", ConsumerName));
            params.add(new BasicNameValuePair("mobileno", MobileNo));
            params.add(new BasicNameValuePair("complainnauture", ComplainType));
            params.add(new BasicNameValuePair("txtlandmark", Landmark));
            params.add(new BasicNameValuePair("txtdesc", Description));
            // Only the photo's file name is sent as a text field. This method does not transmit
            // any image data itself.
            params.add(new BasicNameValuePair("photofilename", PhotoFilenameOne));
            params.add(new BasicNameValuePair("latitude", Latitude));
            params.add(new BasicNameValuePair("longitude", Longitude));
            params.add(new BasicNameValuePair("isatlocation", IsAtLocation));
            params.add(new BasicNameValuePair("complaintype", ComplainCategory));
            params.add(new BasicNameValuePair("userid", UserId));
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobilecomplainsave.php", params);
            if(jsonObject!=null) {
                ComplainNo = jsonObject.getString("data");
            }
        }
        catch (Exception e){}
        return ComplainNo;
    }

    /**
     * Lists complaints by consumer number, status, type identifier and user id. Each row is read
     * into the full 31-field ComplainModel, including location and closing-photo data that the
     * mobile-number and office-code lists leave null.
     */
    public static ArrayList<ComplainModel> GetAllComplainByConsumerNo(String ConsumerNo,String ComplainStatus,String ComplainTypeIdentifier,String UserMasterId)
    {
        JSONParser jsonParser = new JSONParser();
        ArrayList<ComplainModel> complainModels=new ArrayList<ComplainModel>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("ConsumerNo", ConsumerNo));
            params.add(new BasicNameValuePair("ComplainStatus", ComplainStatus));
            params.add(new BasicNameValuePair("ComplainTypeIdentifier", ComplainTypeIdentifier));
            params.add(new BasicNameValuePair("UserMasterId", UserMasterId));
            // Same endpoint as GetAllComplainByMobileNo. Only the form fields sent differ.
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobilecomplainlist.php", params);
            if(jsonObject!=null) {
                JSONArray arrayJSON = jsonObject.getJSONArray("Data");
                if (arrayJSON != null && arrayJSON.length() > 0) {
                    for(int count=0;count<arrayJSON.length();count++)
                    {
                        JSONObject obj = arrayJSON.getJSONObject(count);
                        Integer Id = obj.getInt("Id");
                        Integer ComplainTypeId = obj.getInt("ComplainTypeId");
                        String Description = obj.getString("Description");
                        String ComplainNo = obj.getString("ComplainNo");
                        // Named ConsumerNos because ConsumerNo is already the method parameter.
                        // The same rule explains complainStatus, complainTypeIdentifier and
                        // LocalUserMasterId below.
                        String ConsumerNos = obj.getString("ConsumerNo");
                        Integer HOCode = obj.getInt("HOCode");
                        Integer COCode = obj.getInt("COCode");
                        Integer DOCOde = obj.getInt("DOCOde");
                        Integer SDOCode = obj.getInt("SDOCode");
                        String ComplainantName = obj.getString("ComplainantName");
                        String ComplainDate = obj.getString("ComplainDate");
                        String complainStatus = obj.getString("ComplainStatus");
                        String ComplainCloseDate = obj.getString("ComplainCloseDate");
                        String ClosingComment = obj.getString("ClosingComment");
                        String ClosedBy = obj.getString("ClosedBy");
                        String ExactLocation = obj.getString("ExactLocation");
                        String MobileNo = obj.getString("MobileNo");
                        String SenderDeviceId = obj.getString("SenderDeviceId");
                        String ClosedByType = obj.getString("ClosedByType");
                        String HOName = obj.getString("HOName");
                        String COName = obj.getString("COName");
                        String DOName = obj.getString("DOName");
                        String SDOName = obj.getString("SDOName");
                        String ComplainType = obj.getString("ComplainType");
                        String PhotoFilenameOne = obj.getString("PhotoFilenameOne");
                        // These six extra keys are required here. A reply row without, say,
                        // "ClosingPhotoFilenameOne" throws and ends the list at that row, although
                        // GetAllComplainByMobileNo never reads that key.
                        String Latitude = obj.getString("Latitude");
                        String Longitude = obj.getString("Longitude");
                        String IsAtLocation = obj.getString("IsAtLocation");
                        String complainTypeIdentifier = obj.getString("ComplainTypeIdentifier");
                        String ClosingPhotoFilenameOne = obj.getString("ClosingPhotoFilenameOne");
                        String LocalUserMasterId = obj.getString("UserMasterId");
                        ComplainModel complainModel = new ComplainModel(Id,ComplainTypeId,Description,ComplainNo,ConsumerNos,HOCode,COCode,DOCOde,SDOCode,ComplainantName,ComplainDate,complainStatus,ComplainCloseDate,ClosingComment,ClosedBy,ExactLocation,MobileNo,SenderDeviceId,ClosedByType,HOName,COName,DOName,SDOName,ComplainType,PhotoFilenameOne,Latitude,Longitude,IsAtLocation,complainTypeIdentifier,ClosingPhotoFilenameOne,LocalUserMasterId);
                        complainModels.add(complainModel);
                    }
                }
            }
        }
        catch (Exception e){}
        // Returns an empty list when nothing matched, no reply came back or the first row failed.
        // Returns a shortened list when a later row failed.
        return complainModels;
    }

    /**
     * Fetches one complaint and its history by complaint number, and wraps both in a ComplainModel
     * built from the complaint and the history list. The result is always a new ComplainModel,
     * never null. With no reply, or an empty or missing "Data" array, it is built from a null
     * complaint and an empty history list, so a missing complaint is not signalled by a null
     * return.
     */
    public static ComplainModel GetAllComplainDetailsByComplainNo(String ComplainNo)
    {
        JSONParser jsonParser = new JSONParser();
        // Declared outside the try so the return statement can use whatever history was collected
        // before an exception.
        ArrayList<ComplainHistoryModel> complainHistoryModels=new ArrayList<ComplainHistoryModel>();
        // Stays null unless at least one "Data" row parses fully.
        ComplainModel complainModel = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("ComplainNo", ComplainNo));
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobilecomplainhistorylist.php", params);
            if(jsonObject!=null) {
                // A missing "Data" key throws here, which skips both the complaint and the
                // history.
                JSONArray arrayJSON = jsonObject.getJSONArray("Data");
                if (arrayJSON != null && arrayJSON.length() > 0) {
                    // The last row of "Data" becomes the complaint
                    for(int count=0;count<arrayJSON.length();count++)
                    {
                        JSONObject obj = arrayJSON.getJSONObject(count);
                        Integer Id = obj.getInt("Id");
                        Integer ComplainTypeId = obj.getInt("ComplainTypeId");
                        String Description = obj.getString("Description");
                        String ComplainNos = obj.getString("ComplainNo");
                        String ConsumerNo = obj.getString("ConsumerNo");
                        Integer HOCode = obj.getInt("HOCode");
                        Integer COCode = obj.getInt("COCode");
                        Integer DOCOde = obj.getInt("DOCOde");
                        Integer SDOCode = obj.getInt("SDOCode");
                        String ComplainantName = obj.getString("ComplainantName");
                        String ComplainDate = obj.getString("ComplainDate");
                        String complainStatus = obj.getString("ComplainStatus");
                        String ComplainCloseDate = obj.getString("ComplainCloseDate");
                        String ClosingComment = obj.getString("ClosingComment");
                        String ClosedBy = obj.getString("ClosedBy");
                        String ExactLocation = obj.getString("ExactLocation");
                        String MobileNo = obj.getString("MobileNo");
                        String SenderDeviceId = obj.getString("SenderDeviceId");
                        String ClosedByType = obj.getString("ClosedByType");
                        String HOName = obj.getString("HOName");
                        String COName = obj.getString("COName");
                        String DOName = obj.getString("DOName");
                        String SDOName = obj.getString("SDOName");
                        String ComplainType = obj.getString("ComplainType");
                        String PhotoFilenameOne = obj.getString("PhotoFilenameOne");
                        String Latitude = obj.getString("Latitude");
                        String Longitude = obj.getString("Longitude");
                        String IsAtLocation = obj.getString("IsAtLocation");
                        String ComplainTypeIdentifier = obj.getString("ComplainTypeIdentifier");
                        String ClosingPhotoFilenameOne = obj.getString("ClosingPhotoFilenameOne");
                        String LocalUserMasterId = obj.getString("UserMasterId");
                        // Each pass replaces complainModel, so with three rows only the third
                        // survives. If the third row fails to parse, the second is kept and the
                        // history is never read.
                        complainModel = new ComplainModel(Id,ComplainTypeId,Description,ComplainNos,ConsumerNo,HOCode,COCode,DOCOde,SDOCode,ComplainantName,ComplainDate,complainStatus,ComplainCloseDate,ClosingComment,ClosedBy,ExactLocation,MobileNo,SenderDeviceId,ClosedByType,HOName,COName,DOName,SDOName,ComplainType,PhotoFilenameOne,Latitude,Longitude,IsAtLocation,ComplainTypeIdentifier,ClosingPhotoFilenameOne,LocalUserMasterId);
                    }
                    // History is read only inside the non-empty "Data" branch, after the complaint
                    // loop. A reply with history but no "Data" rows therefore returns no history.
                    // A missing "DataHistory" key throws and returns the complaint with an empty
                    // history.
                    JSONArray arrayJSONHistory = jsonObject.getJSONArray("DataHistory");
                    if (arrayJSONHistory != null && arrayJSONHistory.length() > 0) {
                        for(int count=0;count<arrayJSONHistory.length();count++)
                        {
                            // These names reuse those from the complaint loop, which is legal
                            // because that loop's block has ended.
                            JSONObject obj = arrayJSONHistory.getJSONObject(count);
                            Integer Id = obj.getInt("Id");
                            String ComplainNos = obj.getString("ComplainNo");
                            String LastComplainOwner = obj.getString("LastComplainOwner");
                            String CurrentComplainOwner = obj.getString("CurrentComplainOwner");
                            String Remarks = obj.getString("Remarks");
                            String OriginalCreateDate = obj.getString("OriginalCreateDate");
                            String UpdateStsDate = obj.getString("UpdateStsDate");
                            String ComplainSts = obj.getString("ComplainSts");
                            // Every history row needs all eight keys. A failing row stops the loop
                            // and earlier rows are kept; for example, with five rows and a bad
                            // fourth, three history entries are returned.
                            ComplainHistoryModel complainHistoryModel = new ComplainHistoryModel(Id,ComplainNos,LastComplainOwner,CurrentComplainOwner,Remarks,OriginalCreateDate,UpdateStsDate,ComplainSts);
                            complainHistoryModels.add(complainHistoryModel);
                        }
                    }
                }
            }
        }
        catch (Exception e){}
        // The wrapper is built from whatever was gathered, and this also happens after an
        // exception.
        return new ComplainModel(complainModel,complainHistoryModels);
    }

    /**
     * Sends an employee's status update for a complaint, with office codes, user name and remarks.
     * It returns the reply's "data" string, or null on no reply, a missing "data" key or any
     * exception. The office codes go out as strings here, although the list methods read them back
     * as integers.
     */
    public static String UpdateComplainByEmployee(String ComplainNo,String Sts,String remarks,String HOCode,String COCode,String DOCode,String SDOCode,String username,String complainsts)
    {
        JSONParser jsonParser = new JSONParser();
        String status=null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // "Sts" and "complainsts" are separate form fields sent side by side, each passed
            // through unchanged from its own argument.
            params.add(new BasicNameValuePair("CNo", ComplainNo));
            params.add(new BasicNameValuePair("Sts", Sts));
            params.add(new BasicNameValuePair("remarks", remarks));
            params.add(new BasicNameValuePair("HOCode", HOCode));
            params.add(new BasicNameValuePair("COCode", COCode));
            params.add(new BasicNameValuePair("DOCode", DOCode));
            params.add(new BasicNameValuePair("SDOCode", SDOCode));
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("complainsts", complainsts));
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobileupdatecomplain.php", params);
            if(jsonObject!=null) {
                status = jsonObject.getString("data");
            }
        }
        catch (Exception e){}
        return status;
    }

    /**
     * Sends only the complaint number to the cancel endpoint. It returns the reply's "data"
     * string, or null when no reply object comes back or anything throws.
     */
    public static String CancelComplainByUser(String ComplainNo)
    {
        JSONParser jsonParser = new JSONParser();
        String status=null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("CNo", ComplainNo));
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobilecancelcomplain.php", params);
            if(jsonObject!=null) {
                status = jsonObject.getString("data");
            }
        }
        catch (Exception e){}
        return status;
    }

    /**
     * Lists complaints for an office hierarchy from mobilecomplainlistemployee.php, filtered by
     * the four office codes and a status. Like GetAllComplainByMobileNo, it returns the short
     * 25-field form with six null trailing fields.
     */
    public static ArrayList<ComplainModel> GetAllComplainByHOCODOSDO(String HOCode,String COCode,String DOCode,String SDOCode,String ComplainStatus)
    {
        JSONParser jsonParser = new JSONParser();
        ArrayList<ComplainModel> complainModels=new ArrayList<ComplainModel>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("HOCode", HOCode));
            params.add(new BasicNameValuePair("COCode", COCode));
            params.add(new BasicNameValuePair("DOCode", DOCode));
            params.add(new BasicNameValuePair("SDOCode", SDOCode));
            params.add(new BasicNameValuePair("ComplainStatus", ComplainStatus));
            // A different endpoint from the consumer-side lists. The reply rows must still carry
            // every key read below, or the list stops at the first row that lacks one.
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobilecomplainlistemployee.php", params);
            if(jsonObject!=null) {
                JSONArray arrayJSON = jsonObject.getJSONArray("Data");
                if (arrayJSON != null && arrayJSON.length() > 0) {
                    for(int count=0;count<arrayJSON.length();count++)
                    {
                        JSONObject obj = arrayJSON.getJSONObject(count);
                        Integer Id = obj.getInt("Id");
                        Integer ComplainTypeId = obj.getInt("ComplainTypeId");
                        String Description = obj.getString("Description");
                        String ComplainNo = obj.getString("ComplainNo");
                        String ConsumerNo = obj.getString("ConsumerNo");
                        // Suffixed with _local because the method parameters already use the names
                        // HOCode through SDOCode. These are integers read from the row, while the
                        // parameters are the request filters sent as strings.
                        Integer HOCode_local = obj.getInt("HOCode");
                        Integer COCode_local = obj.getInt("COCode");
                        Integer DOCOde_local = obj.getInt("DOCOde");
                        Integer SDOCode_local = obj.getInt("SDOCode");
                        String ComplainantName = obj.getString("ComplainantName");
                        String ComplainDate = obj.getString("ComplainDate");
                        String complainStatus = obj.getString("ComplainStatus");
                        String ComplainCloseDate = obj.getString("ComplainCloseDate");
                        String ClosingComment = obj.getString("ClosingComment");
                        String ClosedBy = obj.getString("ClosedBy");
                        String ExactLocation = obj.getString("ExactLocation");
                        String MobileNo = obj.getString("MobileNo");
                        String SenderDeviceId = obj.getString("SenderDeviceId");
                        String ClosedByType = obj.getString("ClosedByType");
                        String HOName = obj.getString("HOName");
                        String COName = obj.getString("COName");
                        String DOName = obj.getString("DOName");
                        String SDOName = obj.getString("SDOName");
                        String ComplainType = obj.getString("ComplainType");
                        String PhotoFilenameOne = obj.getString("PhotoFilenameOne");
                        // The row's own office codes go into the model, not the filter arguments.
                        // A model therefore reflects what the server returned even if it differs
                        // from the filters sent.
                        complainModels.add(new ComplainModel(Id,ComplainTypeId,Description,ComplainNo,ConsumerNo,HOCode_local,COCode_local,DOCOde_local,SDOCode_local,ComplainantName,ComplainDate,complainStatus,ComplainCloseDate,ClosingComment,ClosedBy,ExactLocation,MobileNo,SenderDeviceId,ClosedByType,HOName,COName,DOName,SDOName,ComplainType,PhotoFilenameOne,null,null,null,null,null,null));
                    }
                }
            }
        }
        catch (Exception e){}
        // Returns an empty list when nothing matched, no reply arrived or the first row failed.
        // Returns a list shorter than "Data" when a later row failed.
        return complainModels;
    }

    /**
     * Forwards a caller-supplied OTP to a mobile number under "randnumber", together with a
     * company name. This method does not generate the OTP; it only passes on the value it is
     * given.
     */
    public static String SendOTPToUser(String MobileNo,String OTP,String CompanyName)
    {
        JSONParser jsonParser = new JSONParser();
        // The response is not read; the result is always "0"
        String LocalOTPNumber="0";
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("mobileno", MobileNo));
            params.add(new BasicNameValuePair("randnumber", OTP));
            params.add(new BasicNameValuePair("companyname", CompanyName));
            // Any exception from the request is caught and discarded, so the return value does not
            // reveal whether the message was sent.
            jsonParser.getJSONFromUrl("https://api.example/generateotpmobile.php", params);
        }
        catch (Exception e){}
        return  LocalOTPNumber;
    }

    /**
     * Lists complaints for a user id and status from mobilesafetycomplainlist.php. It reads the
     * full 31-field form with the same per-row rules as GetAllComplainByConsumerNo.
     */
    public static ArrayList<ComplainModel> GetAllComplainByUserMasterId(String UserMasterId,String ComplainStatus)
    {
        JSONParser jsonParser = new JSONParser();
        ArrayList<ComplainModel> complainModels=new ArrayList<ComplainModel>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("UserMasterId", UserMasterId));
            params.add(new BasicNameValuePair("ComplainStatus", ComplainStatus));
            // A separate endpoint from mobilecomplainlist.php. The reply rows must still carry
            // every key read below, including the six extra ones.
            JSONObject jsonObject = jsonParser.getJSONFromUrl("https://api.example/mobilesafetycomplainlist.php", params);
            if(jsonObject!=null) {
                JSONArray arrayJSON = jsonObject.getJSONArray("Data");
                if (arrayJSON != null && arrayJSON.length() > 0) {
                    for(int count=0;count<arrayJSON.length();count++)
                    {
                        JSONObject obj = arrayJSON.getJSONObject(count);
                        Integer Id = obj.getInt("Id");
                        Integer ComplainTypeId = obj.getInt("ComplainTypeId");
                        String Description = obj.getString("Description");
                        String ComplainNo = obj.getString("ComplainNo");
                        // ConsumerNos keeps the name used in GetAllComplainByConsumerNo. Here it
                        // is LocalUserMasterId and complainStatus that avoid clashes, with the
                        // UserMasterId and ComplainStatus parameters.
                        String ConsumerNos = obj.getString("ConsumerNo");
                        Integer HOCode = obj.getInt("HOCode");
                        Integer COCode = obj.getInt("COCode");
                        Integer DOCOde = obj.getInt("DOCOde");
                        Integer SDOCode = obj.getInt("SDOCode");
                        String ComplainantName = obj.getString("ComplainantName");
                        String ComplainDate = obj.getString("ComplainDate");
                        String complainStatus = obj.getString("ComplainStatus");
                        String ComplainCloseDate = obj.getString("ComplainCloseDate");
                        String ClosingComment = obj.getString("ClosingComment");
                        String ClosedBy = obj.getString("ClosedBy");
                        String ExactLocation = obj.getString("ExactLocation");
                        String MobileNo = obj.getString("MobileNo");
                        String SenderDeviceId = obj.getString("SenderDeviceId");
                        String ClosedByType = obj.getString("ClosedByType");
                        String HOName = obj.getString("HOName");
                        String COName = obj.getString("COName");
                        String DOName = obj.getString("DOName");
                        String SDOName = obj.getString("SDOName");
                        String ComplainType = obj.getString("ComplainType");
                        String PhotoFilenameOne = obj.getString("PhotoFilenameOne");
                        String Latitude = obj.getString("Latitude");
                        String Longitude = obj.getString("Longitude");
                        String IsAtLocation = obj.getString("IsAtLocation");
                        String complainTypeIdentifier = obj.getString("ComplainTypeIdentifier");
                        String ClosingPhotoFilenameOne = obj.getString("ClosingPhotoFilenameOne");
                        String LocalUserMasterId = obj.getString("UserMasterId");
                        // Built with the full argument list, so unlike the mobile-number and
                        // office-code lists, the location, type identifier, closing photo and user
                        // id are filled from the row.
                        ComplainModel complainModel = new ComplainModel(Id,ComplainTypeId,Description,ComplainNo,ConsumerNos,HOCode,COCode,DOCOde,SDOCode,ComplainantName,ComplainDate,complainStatus,ComplainCloseDate,ClosingComment,ClosedBy,ExactLocation,MobileNo,SenderDeviceId,ClosedByType,HOName,COName,DOName,SDOName,ComplainType,PhotoFilenameOne,Latitude,Longitude,IsAtLocation,complainTypeIdentifier,ClosingPhotoFilenameOne,LocalUserMasterId);
                        complainModels.add(complainModel);
                    }
                }
            }
        }
        catch (Exception e){}
        // Returned even after a failure, holding the rows parsed before it.
        return complainModels;
    }
}
