/*
 * Sends the user to a phone maker's own auto-start or battery settings screen. The lowercased
 * Build.BRAND picks a hard-coded package and activity. That package is looked up among the
 * installed applications and, when found, turned into an explicit Intent. StartPowerSaverIntent
 * ties it together: unless the skip flag in default shared preferences is set, it shows a dialog
 * whose positive button tries GetIntent and then GetFallbackIntent, and whose negative button
 * clears the flag and closes the activity. The three lookups repeat the same brand switch, so a
 * brand added to one must be added to the others to behave the same.
 */
package com.evroro.android.apps.utility;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public class AutoStartEnableHelper {

    /**
     * Returns true when the settings package for this brand is installed. The brand is lowercased
     * before matching, so "Xiaomi" or "XIAOMI" both select com.miui.securitycenter, while a brand
     * outside the six cases sets no package name. The loop does not stop at the first match; it
     * scans the whole installed list either way.
     */
    public static boolean IsPackageExist(Context context){
        String manufacturer = android.os.Build.BRAND;
        String packageName = "";

        switch (manufacturer.toLowerCase()) {
            case "xiaomi":
                packageName = "com.miui.securitycenter";
                break;
            case "letv":
                packageName = "com.letv.android.letvsafe";
                break;
            case "honor":
                packageName = "com.huawei.systemmanager";
                break;
            case "oppo":
                packageName = "com.coloros.safecenter";
                break;
            case "vivo":
                packageName = "com.iqoo.secure";
                break;
            case "samsung":
                packageName = "com.samsung.android.lool";
                break;
        }

        boolean isExist = false;
        List<ApplicationInfo> packages;
        PackageManager pm;

        pm = context.getPackageManager();
        packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName.equals(packageName)) isExist = true;
        }

        return isExist;
    }

    /**
     * Builds the explicit Intent for the brand's primary settings activity, or returns null when
     * its package is not installed. The check only proves the package exists. The named activity
     * may still be missing or not startable, and that shows up later as an exception from
     * startActivity rather than here.
     */
    public static Intent GetIntent(Context context) {
        String manufacturer = android.os.Build.BRAND;
        String packageName = "";
        String className = "";

        switch (manufacturer.toLowerCase()) {
            case "xiaomi":
                packageName = "com.miui.securitycenter";
                className = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                break;
            case "letv":
                packageName = "com.letv.android.letvsafe";
                className = "com.letv.android.letvsafe.AutobootManageActivity";
                break;
            case "honor":
                packageName = "com.huawei.systemmanager";
                className = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                break;
            case "oppo":
                packageName = "com.coloros.safecenter";
                className = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                break;
            case "vivo":
                packageName = "com.iqoo.secure";
                className = "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity";
                break;
            case "samsung":
                packageName = "com.samsung.android.lool";
                className = "com.samsung.android.sm.ui.battery.BatteryActivity";
                break;
        }

        boolean isExist = false;
        List<ApplicationInfo> packages;
        PackageManager pm;

        pm = context.getPackageManager();
        packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName.equals(packageName)) isExist = true;
        }

        if (isExist)
        {
            return new Intent().setComponent(new ComponentName(packageName, className));
        }
        else{
            return null;
        }
    }

    /**
     * Second choice, tried only after starting GetIntent's activity throws. Only the oppo and vivo
     * entries differ from GetIntent. For the other four brands it returns the same component, so
     * the retry targets the same activity again.
     */
    public static Intent GetFallbackIntent(Context context) {
        String manufacturer = android.os.Build.BRAND;
        String packageName = "";
        String className = "";

        switch (manufacturer.toLowerCase()) {
            case "xiaomi":
                packageName = "com.miui.securitycenter";
                className = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                break;
            case "letv":
                packageName = "com.letv.android.letvsafe";
                className = "com.letv.android.letvsafe.AutobootManageActivity";
                break;
            case "honor":
                packageName = "com.huawei.systemmanager";
                className = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                break;
            case "oppo":
                packageName = "com.oppo.safe";
                className = "com.oppo.safe.permission.startup.StartupAppListActivity";
                break;
            case "vivo":
                packageName = "com.vivo.permissionmanager";
                className = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                break;
            case "samsung":
                packageName = "com.samsung.android.lool";
                className = "com.samsung.android.sm.ui.battery.BatteryActivity";
                break;
        }

        boolean isExist = false;
        List<ApplicationInfo> packages;
        PackageManager pm;

        pm = context.getPackageManager();
        packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName.equals(packageName)) isExist = true;
        }

        if (isExist)
        {
            return new Intent().setComponent(new ComponentName(packageName, className));
        }
        else{
            return null;
        }
    }

    /**
     * Stores whether the auto-start dialog should be skipped. commit writes synchronously, so a
     * following getAutoStartSharedPref call or a restart sees the new value.
     */
    public static void setAutoStartSharedPref(Context context, boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("skipAppAutoStartMessage", value);
        editor.commit();

    }

    /**
     * Reads the skip flag, which is false when it was never written, so the dialog shows on first
     * use.
     */
    public static boolean getAutoStartSharedPref(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("skipAppAutoStartMessage", false);
    }

    /**
     * Shows the auto-start prompt unless the user has already been sent to settings. The context
     * must be an Activity, because the negative button casts it to one in order to finish it.
     */
    public static void StartPowerSaverIntent(final Context context) {
        boolean isSkipAutoStartChecked = getAutoStartSharedPref(context);
        if(!isSkipAutoStartChecked) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("Enable Auto Start")
                    .setMessage("This application requires to be added/enabled in the Auto Start list in Settings in order to get useful notifications from this application.")
                    .setPositiveButton("Go To Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = GetIntent(context);
                            if (intent != null) {
                                // The flag is set before launching, so the prompt stops appearing
                                // even if both launches below fail. When GetIntent returns null
                                // nothing is stored, and the prompt comes back next time.
                                setAutoStartSharedPref(context,true);
                                try {
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    // Reached when the primary activity cannot be started. Any
                                    // failure of this fallback is ignored, so the tap then only
                                    // closes the dialog.
                                    intent = GetFallbackIntent(context);
                                    if (intent != null) {
                                        try {
                                            context.startActivity(intent);
                                        } catch (Exception e1) {
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .setNegativeButton("Remind Me Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Writes false rather than leaving the flag alone, so a true stored
                            // earlier is cleared and the prompt comes back on the next call.
                            setAutoStartSharedPref(context,false);
                            ((Activity) context).finish();
                        }
                    });

            builder.show();
        }
    }


}
