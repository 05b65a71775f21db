/*
 * Saves and reads the logged-in flag and the user's details as keys in the app's default
 * SharedPreferences, behind one lazily created instance that holds no state of its own, so every
 * call goes through the context it is given. setLoggedInUser writes the flag and all seven detail
 * keys in one commit, and setLoggedOutUser removes exactly those eight keys. The single-field
 * setters let a profile edit change the names and mobile one at a time after login.
 */
package com.evroro.android.apps.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evroro.android.apps.model.UserRegistrationModel;

/**
 * The logged-in user, kept in the default SharedPreferences. Getters return "" when nothing is
 * stored.
 */
public class SharedPrefsUtil {

    /**
     * Preference key names: renaming one leaves values already saved under the old name unread on
     * installed devices.
     */
    private static final String IS_LOGGED_IN = "IsLoggedIn";
    private static final String USER_ID = "UserId";
    private static final String USER_FNAME = "UserFName";
    private static final String USER_LNAME = "UserLName";
    private static final String USER_NAME = "UserName";
    private static final String USER_MOBILE = "UserMobile";
    private static final String USER_EMAIL = "UserEmail";
    private static final String USER_LASTLOGIN = "UserLastLoginDate";

    private static SharedPrefsUtil instance;

    public static synchronized SharedPrefsUtil getInstance() {
        if (instance == null) {
            instance = new SharedPrefsUtil();
        }
        return instance;
    }

    private SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void putString(Context context, String key, String value) {
        // commit saves synchronously before returning, so the value is stored by the time the
        // setter returns.
        getPrefs(context).edit().putString(key, value).commit();
    }

    private String getString(Context context, String key) {
        // A missing key reads as "". Passing null to putString removes the key, so a null detail
        // from the model also reads back as "".
        return getPrefs(context).getString(key, "");
    }

    public boolean isLoggedIn(Context context) {
        return getPrefs(context).getBoolean(IS_LOGGED_IN, false);
    }

    public void setLoggedInUser(Context context, UserRegistrationModel model) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(IS_LOGGED_IN, true);
        // A null id is stored as "", so getLoggedInUserId then looks the same as logged out; an id
        // of 42 is stored as "42".
        editor.putString(USER_ID, model.getId() == null ? "" : String.valueOf(model.getId()));
        editor.putString(USER_FNAME, model.getFName());
        editor.putString(USER_LNAME, model.getLName());
        // The full name is joined with one space, and a null part becomes the text "null": FName
        // "Asha" with a null LName gives "Asha null".
        editor.putString(USER_NAME, model.getFName() + " " + model.getLName());
        editor.putString(USER_MOBILE, model.getMobileNo());
        editor.putString(USER_EMAIL, model.getEmail());
        editor.putString(USER_LASTLOGIN, model.getLastLoginDate());
        // A single commit saves the flag and every detail together.
        editor.commit();
    }

    /**
     * Removes only the user's keys, so the language and other settings stay.
     */
    public void setLoggedOutUser(Context context) {
        getPrefs(context).edit().remove(IS_LOGGED_IN).remove(USER_ID).remove(USER_FNAME)
                .remove(USER_LNAME).remove(USER_NAME).remove(USER_MOBILE).remove(USER_EMAIL)
                .remove(USER_LASTLOGIN).commit();
    }

    public String getLoggedInUserEmail(Context context) {
        return getString(context, USER_EMAIL);
    }

    public String getLoggedInUserId(Context context) {
        return getString(context, USER_ID);
    }

    public String getLoggedInUserFName(Context context) {
        return getString(context, USER_FNAME);
    }

    public String getLoggedInUserLName(Context context) {
        return getString(context, USER_LNAME);
    }

    public String getLoggedInUserMobile(Context context) {
        return getString(context, USER_MOBILE);
    }

    public void setLoggedInUserFName(Context context, String fname) {
        putString(context, USER_FNAME, fname);
    }

    public void setLoggedInUserLName(Context context, String lname) {
        putString(context, USER_LNAME, lname);
    }

    public void setLoggedInUserMobile(Context context, String mobile) {
        putString(context, USER_MOBILE, mobile);
    }

    /**
     * Only the combined name key changes; the separate first and last names need their own setters
     * to stay in step with it.
     */
    public void setLoggedInUserName(Context context, String fname, String lname) {
        putString(context, USER_NAME, fname + " " + lname);
    }
}
