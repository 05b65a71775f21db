/*
 * Checks a fixed set of runtime permissions for one Activity and asks for them when any is
 * missing. checkPermission is the first call: it records the request code and, if a permission is
 * denied, requests the whole set and returns false. checkPermissionResult is meant for the result
 * callback: if a permission is still denied, it shows a dialog that either requests the set again
 * with the stored code or finishes the activity. Both return true at once when every permission is
 * granted, including when the array is empty.
 */
package com.evroro.android.apps.utility;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.evroro.android.apps.R;

public class CheckPermission {
    private Activity activity;
    String[] permissionsRequired = new String[]{};
    /**
     * Request code shared by both checks and by the dialog's grant button, which reads it only
     * when tapped, so the most recent call's code is the one reused.
     */
    private int PERMISSION_CALLBACK_CONSTANT;

    public CheckPermission(Activity activity, String[] permissionsRequired) {
        this.permissionsRequired=permissionsRequired;
        this.activity = activity;
    }

    public boolean checkPermission(int permissionCallBackConstant){
        this.PERMISSION_CALLBACK_CONSTANT = permissionCallBackConstant;

        boolean areAllPermissionsGranted = true;
        for (String permission : permissionsRequired) {
            if(ActivityCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED){
                areAllPermissionsGranted = false;
                break;
            }
        }

        if(!areAllPermissionsGranted){
            // All permissions are requested again, granted ones included, and the answer arrives
            // later through the activity's result callback. Returning false here only means the
            // request is pending.
            ActivityCompat.requestPermissions(this.activity, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
            return false;
        }else{
            return true;
        }
    }

    public boolean checkPermissionResult(int permissionCallBackConstant){
        this.PERMISSION_CALLBACK_CONSTANT = permissionCallBackConstant;
        boolean areAllPermissionsGranted = true;
        for (String permission : permissionsRequired) {
            if(ActivityCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED){
                areAllPermissionsGranted = false;
                break;
            }
        }

        if(!areAllPermissionsGranted){
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.permission_title));
            builder.setMessage(this.activity.getResources().getString(R.string.permission_msg));
            builder.setPositiveButton(this.activity.getResources().getString(R.string.permission_grant), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    ActivityCompat.requestPermissions(CheckPermission.this.activity, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                }
            });
            builder.setNegativeButton(this.activity.getResources().getString(R.string.permission_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    CheckPermission.this.activity.finish();
                }
            });
            builder.show();
            return false;
        }else{
            return true;
        }
    }
}
