/*
 * Wraps the account and consumer-mapping endpoints in static methods that each build name/value
 * pairs, call JSONParser.getJSONFromUrl once and map the JSON reply. The list methods read a Data
 * array into models and return a list that may be empty but is never null. The action methods
 * return the reply's data string, or null when nothing could be read. Each method makes its own
 * parser and shares no state with the others. Every exception is caught with an empty handler, so
 * callers see failure only as an empty list, null or an empty string.
 */
package com.evroro.android.apps.dal;

import com.evroro.android.apps.model.PaymentHistoryModel;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.model.UserRegistrationModel;
import com.evroro.android.apps.utility.JSONParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserRegistrationDB {

    /**
     * Asks the duplicate-bill endpoint for payments that match one consumer, date and amount, and
     * always sends Type as "1". Each row is mapped field by field into PaymentHistoryModel in the
     * constructor's argument order.
     */
    public static ArrayList<PaymentHistoryModel> GetPaymentHistoryListForDupBill(String csNo, String txnDate, String txnAmount) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        ArrayList<PaymentHistoryModel> PaymentHistoryList = new ArrayList<PaymentHistoryModel>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Type", "1"));
            params.add(new BasicNameValuePair("ConsumerNo", csNo));
            params.add(new BasicNameValuePair("TxnDate", txnDate));
            params.add(new BasicNameValuePair("TxnAmount", txnAmount));
            json = jsonParser.getJSONFromUrl("https://portal.example/mobilepaymentlistdupbill_new.php", params);
            if (json != null) {
                // getJSONArray throws when Data is absent, and the catch then returns the empty
                // list.
                JSONArray arr = json.getJSONArray("Data");
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject row = arr.getJSONObject(i);
                        String ReqId = row.getString("ReqId");
                        String ConsumerNo = row.getString("ConsumerNo");
                        String ConsumerName = row.getString("ConsumerName");
                        // TxnAmount arrives as a string and is parsed here, so "1250.50" becomes
                        // 1250.5. A non-numeric value throws, which ends the loop and returns only
                        // the rows before it.
                        Double TxnAmount = Double.valueOf(row.getString("TxnAmount"));
                        String TxnDateOne = row.getString("TxnDateOne");
                        String PaymentStatus = row.getString("PaymentStatus");
                        String PaymentRefrenceNo = row.getString("PaymentRefrenceNo");
                        String TxnReferenceNo = row.getString("TxnReferenceNo");
                        String AuthStatus = row.getString("AuthStatus");
                        PaymentHistoryModel model = new PaymentHistoryModel(ReqId, ConsumerNo, ConsumerName, TxnAmount, TxnDateOne, PaymentStatus, PaymentRefrenceNo, TxnReferenceNo, AuthStatus);
                        PaymentHistoryList.add(model);
                    }
                }
            }
        } catch (Exception e) {
        }
        return PaymentHistoryList;
    }

    /**
     * Uses the same row mapping as GetPaymentHistoryListForDupBill but filters by email, consumer
     * number and PaymentRequestBy instead of date and amount. Any change to the row keys has to be
     * made in both loops.
     */
    public static ArrayList<PaymentHistoryModel> GetPaymentHistoryList(String Email, String ConsNo, String Reg_Cons) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        ArrayList<PaymentHistoryModel> PaymentHistoryList = new ArrayList<PaymentHistoryModel>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Email", Email));
            params.add(new BasicNameValuePair("ConsumerNo", ConsNo));
            params.add(new BasicNameValuePair("PaymentRequestBy", Reg_Cons));
            json = jsonParser.getJSONFromUrl("https://portal.example/mobilepaymentlist_by_email_consno.php", params);
            if (json != null) {
                JSONArray arr = json.getJSONArray("Data");
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject row = arr.getJSONObject(i);
                        String ReqId = row.getString("ReqId");
                        String ConsumerNo = row.getString("ConsumerNo");
                        String ConsumerName = row.getString("ConsumerName");
                        // Parsed as in the duplicate-bill query, so one malformed amount cuts the
                        // list off at that row.
                        Double TxnAmount = Double.valueOf(row.getString("TxnAmount"));
                        String TxnDateOne = row.getString("TxnDateOne");
                        String PaymentStatus = row.getString("PaymentStatus");
                        String PaymentRefrenceNo = row.getString("PaymentRefrenceNo");
                        String TxnReferenceNo = row.getString("TxnReferenceNo");
                        String AuthStatus = row.getString("AuthStatus");
                        PaymentHistoryModel model = new PaymentHistoryModel(ReqId, ConsumerNo, ConsumerName, TxnAmount, TxnDateOne, PaymentStatus, PaymentRefrenceNo, TxnReferenceNo, AuthStatus);
                        PaymentHistoryList.add(model);
                    }
                }
            }
        } catch (Exception e) {
        }
        return PaymentHistoryList;
    }

    /**
     * Lists the consumers mapped to an email. Each row supplies the consumer number, name, email
     * and mobile number for one RegConsModel.
     */
    public static ArrayList<RegConsModel> GetMappedUserList(String email) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        ArrayList<RegConsModel> userlist = new ArrayList<RegConsModel>();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Email", email));
            json = jsonParser.getJSONFromUrl("https://portal.example/mobileusermaplist.php", params);
            if (json != null) {
                JSONArray arr = json.getJSONArray("Data");
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject row = arr.getJSONObject(i);
                        String ConsumerNo = row.getString("ConsumerNo");
                        String ConsumerName = row.getString("ConsumerName");
                        // The row's own Email value is stored, not the email argument.
                        String Email = row.getString("Email");
                        String MobileNo = row.getString("MobileNo");
                        RegConsModel model = new RegConsModel(ConsumerNo, ConsumerName, Email, MobileNo);
                        userlist.add(model);
                    }
                }
            }
        } catch (Exception e) {
        }
        return userlist;
    }

    /**
     * Links a consumer number and name to an email and returns the reply's data string, or null
     * when there is no reply or any exception occurs.
     */
    public static String SaveUserConsumerMap(String ConsumerNo, String ConsumerName, String Email) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        String data = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("CNo", ConsumerNo));
            params.add(new BasicNameValuePair("CName", ConsumerName));
            params.add(new BasicNameValuePair("Email", Email));
            json = jsonParser.getJSONFromUrl("https://portal.example/mobileuserconsumermap.php", params);
            if (json != null) {
                data = json.getString("data");
            }
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Removes a mapping made by SaveUserConsumerMap, identified by the same Email and CNo keys. A
     * null result again means no readable reply.
     */
    public static String DeleteUserConsumerMap(String email, String cno) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        String data = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Email", email));
            params.add(new BasicNameValuePair("CNo", cno));
            json = jsonParser.getJSONFromUrl("https://portal.example/mobileuserconsumermapdelete.php", params);
            if (json != null) {
                data = json.getString("data");
            }
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Sends the credentials and builds a UserRegistrationModel from the Data rows. A null result
     * covers no reply, an empty Data array and any exception alike.
     */
    public static UserRegistrationModel UserLoginAuthentication(String username, String password) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        UserRegistrationModel userRegistrationModel = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Email", username));
            params.add(new BasicNameValuePair("Password", password));
            json = jsonParser.getJSONFromUrl("https://portal.example/mob_mobileuserauth.php", params);
            if (json != null) {
                JSONArray arr = json.getJSONArray("Data");
                if (arr != null && arr.length() > 0) {
                    // The last row of the response wins
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject row = arr.getJSONObject(i);
                        // getInt accepts a number or a numeric string such as "42" and throws
                        // otherwise. A throw here leaves the model from the previous row, or null
                        // if this is the first row.
                        Integer Id = row.getInt("Id");
                        String FName = row.getString("FName");
                        String LName = row.getString("LName");
                        String MobileNo = row.getString("MobileNo");
                        String Email = row.getString("Email");
                        String LastLoginDate = row.getString("LastLoginDate");
                        // Only six values come from the reply, and the other seven constructor
                        // arguments are passed as null.
                        userRegistrationModel = new UserRegistrationModel(Id, FName, LName, MobileNo, Email, null, null, null, LastLoginDate, null, null, null, null);
                    }
                }
            }
        } catch (Exception e) {
        }
        return userRegistrationModel;
    }

    /**
     * Sends seven registration fields from the model, including IPAddress and DeviceRegId, and
     * returns the reply's data string, or null when nothing could be read.
     */
    public static String SaveUserRegister(UserRegistrationModel model) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        String data = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("FName", model.getFName()));
            params.add(new BasicNameValuePair("LName", model.getLName()));
            params.add(new BasicNameValuePair("MobileNo", model.getMobileNo()));
            params.add(new BasicNameValuePair("Email", model.getEmail()));
            params.add(new BasicNameValuePair("Password", model.getPassword()));
            params.add(new BasicNameValuePair("IPAddress", model.getIPAddress()));
            params.add(new BasicNameValuePair("DeviceRegId", model.getDeviceRegId()));

            json = jsonParser.getJSONFromUrl("https://portal.example/mobileuserregistration.php", params);
            if (json != null) {
                data = json.getString("data");
            }
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Sends the email, the mobile number and an OTP value supplied by the caller. The method only
     * forwards the OTP and returns the data string, or null.
     */
    public static String ForgotPasswordOTP(String email, String mobileno, String otp) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        String data = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Email", email));
            params.add(new BasicNameValuePair("Mobile", mobileno));
            params.add(new BasicNameValuePair("OTP", otp));
            json = jsonParser.getJSONFromUrl("https://portal.example/mobileforgetpass.php", params);
            if (json != null) {
                data = json.getString("data");
            }
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * The keys here are hdnemail, newpass and oldpass rather than the Email/Password keys used by
     * the other calls. The parameters come in the order email, new password, old password.
     */
    public static String ChangePassword(String email, String newpsw, String oldpsw) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        String data = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("hdnemail", email));
            params.add(new BasicNameValuePair("newpass", newpsw));
            params.add(new BasicNameValuePair("oldpass", oldpsw));
            json = jsonParser.getJSONFromUrl("https://portal.example/emailverificationpassp.php", params);
            if (json != null) {
                data = json.getString("data");
            }
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Unlike the other action methods, this one starts from the empty string, so a failed call
     * returns "" rather than null.
     */
    public static String DeactivateAcc(String email) {
        String message = "";
        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("email", email));

            json = jsonParser.getJSONFromUrl("https://portal.example/mobiledeactivateacc.php", params);
            // A null json or a missing message key throws here, and the catch then returns the
            // empty message.
            if (json.getString("message") != null) {
                message = json.getString("message");
            }
        } catch (Exception e) {
        }
        return message;
    }

    /**
     * Updates the first name, last name and mobile number of the account identified by Email. It
     * returns the reply's data string, or null.
     */
    public static String UpdateProfile(String email, String fname, String lname, String mobile) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        String data = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Email", email));
            params.add(new BasicNameValuePair("FName", fname));
            params.add(new BasicNameValuePair("LName", lname));
            params.add(new BasicNameValuePair("MobileNo", mobile));

            json = jsonParser.getJSONFromUrl("https://portal.example/mobileprofileupdate.php", params);
            if (json != null) {
                data = json.getString("data");
            }
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Registers a mobile number and email against a consumer number, sending username under the
     * key consname. It returns the reply's data string, or null when nothing could be read.
     */
    public static String RegisterMobileNo(String consno, String username, String usermobile,String useremail) {

        JSONParser jsonParser = new JSONParser();
        JSONObject json = null;
        String data = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("consname", username));
            params.add(new BasicNameValuePair("consno", consno));
            params.add(new BasicNameValuePair("consmobile", usermobile));
            params.add(new BasicNameValuePair("consemail", useremail));

            json = jsonParser.getJSONFromUrl("https://portal.example/mobileconsregsave.php", params);
            if (json != null) {
                data = json.getString("data");
            }
        } catch (Exception e) {
        }
        return data;
    }
}
