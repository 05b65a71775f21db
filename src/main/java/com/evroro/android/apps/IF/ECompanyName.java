/*
 * Resolves company-specific display values from the company saved in the default shared
 * preferences. Each getter reads the boolean "IsCompanyName" flag and, only when it is true,
 * converts the "CompanyName" string to an ECompanyNames constant and switches on it. When the flag
 * is false or absent, each getter returns its empty default: "", an empty array, or 0. Only EVRORO
 * maps to string resources, and getCompanyInitial is the one getter that gives every constant a
 * value.
 */
package com.evroro.android.apps.IF;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evroro.android.apps.R;

public class ECompanyName {
    /**
     * Provides both the application context for preferences and the resources for string lookups,
     * so it must be non-null before any getter runs.
     */
    private Context objctx;

    public ECompanyName(Context objctx) {
        this.objctx = objctx;
    }

    /**
     * Constant names must match the stored "CompanyName" string exactly, because the getters
     * convert it with valueOf.
     */
    public enum ECompanyNames {
        EVRORO, MGVCL, PGVCL, UGVCL
    }

    /**
     * Only EVRORO yields a number; other companies, or no company set, return an empty string.
     */
    public String getCompanyCCCNumber() {
        String CompanyCCCNumber = "";
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(objctx.getApplicationContext());
        // The default false means a device with no company saved skips the lookup and gets the
        // empty string.
        boolean IsCompanyName = pref.getBoolean("IsCompanyName", false);
        if (IsCompanyName) {
            // valueOf is case-sensitive and throws IllegalArgumentException for any name that is
            // not a constant, including the empty default. So a true flag without a valid stored
            // name fails here instead of returning empty.
            ECompanyNames companyName = ECompanyNames.valueOf(pref.getString("CompanyName", ""));
            switch (companyName) {
                case EVRORO:
                    CompanyCCCNumber = objctx.getResources().getString(R.string.company_name_dg_ccc);
                    break;
                case MGVCL:
                    break;
                case UGVCL:
                    break;
                case PGVCL:
                    break;
            }
        }

        return CompanyCCCNumber;
    }

    /**
     * Returns two numbers for EVRORO and an empty array otherwise, never null.
     */
    public CharSequence[] getCompanyCCCNumberOne() {
        // Starts as a zero-length array, so callers can check its length or iterate without a null
        // test.
        CharSequence[] CompanyCCCNumber = {};
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(objctx.getApplicationContext());
        boolean IsCompanyName = pref.getBoolean("IsCompanyName", false);
        if (IsCompanyName) {
            ECompanyNames companyName = ECompanyNames.valueOf(pref.getString("CompanyName", ""));
            switch (companyName) {
                case EVRORO:
                    // Callers that index the result rely on this order: index 0 reads the same
                    // resource that getCompanyCCCNumber uses, and index 1 reads the second number.
                    CompanyCCCNumber = new CharSequence[] {
                            objctx.getApplicationContext().getResources().getString(R.string.company_name_dg_ccc),
                            objctx.getApplicationContext().getResources().getString(R.string.company_name_dg_ccc1)
                    };
                    break;
                case MGVCL:
                    break;
                case UGVCL:
                    break;
                case PGVCL:
                    break;
            }
        }

        return CompanyCCCNumber;
    }

    /**
     * Every constant maps to a value here, and the result equals the stored constant's name; for
     * example, a stored "MGVCL" yields "MGVCL".
     */
    public String getCompanyInitial() {
        String CompanyInitial = "";
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(objctx.getApplicationContext());
        boolean IsCompanyName = pref.getBoolean("IsCompanyName", false);
        if (IsCompanyName) {
            ECompanyNames companyName = ECompanyNames.valueOf(pref.getString("CompanyName", ""));
            switch (companyName) {
                case EVRORO:
                    CompanyInitial = "EVRORO";
                    break;
                case MGVCL:
                    CompanyInitial = "MGVCL";
                    break;
                case UGVCL:
                    CompanyInitial = "UGVCL";
                    break;
                case PGVCL:
                    CompanyInitial = "PGVCL";
                    break;
            }
        }
        return CompanyInitial;
    }

    /**
     * Returns an empty string unless the stored company is EVRORO.
     */
    public String getCompanyFullName() {
        String CompanyFullName = "";
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(objctx.getApplicationContext());
        boolean IsCompanyName = pref.getBoolean("IsCompanyName", false);
        if (IsCompanyName) {
            ECompanyNames companyName = ECompanyNames.valueOf(pref.getString("CompanyName", ""));
            switch (companyName) {
                case EVRORO:
                    CompanyFullName = objctx.getResources().getString(R.string.home_companyname_dg);
                    break;
                case MGVCL:
                    break;
                case UGVCL:
                    break;
                case PGVCL:
                    break;
            }
        }
        return CompanyFullName;
    }

    public int getCompanyLogo() {
        int CompanyLogo = 0;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(objctx.getApplicationContext());
        boolean IsCompanyName = pref.getBoolean("IsCompanyName", false);
        if (IsCompanyName) {
            ECompanyNames companyName = ECompanyNames.valueOf(pref.getString("CompanyName", ""));
            switch (companyName) {
                case EVRORO:
                    break;
                case MGVCL:
                    break;
                case UGVCL:
                    break;
                case PGVCL:
                    break;
            }
        }
        return CompanyLogo;
    }
}
