/*
 * Shows and hides a dialog whose only content is the custom_loader layout. It is built on the
 * given activity, and the caller chooses whether it can be cancelled.
 */
package com.evroro.android.apps;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

public class CustomLoader {
    private AlertDialog alertDialog;
    private Activity activity;
    private boolean SetCancelable;
    private String title;

    public CustomLoader(Context activity, String title, boolean SetCancelable) {
        // The context must be an Activity; otherwise this cast throws ClassCastException.
        this.activity = (Activity) activity;
        this.title = title;
        this.SetCancelable = SetCancelable;
    }

    public void startLoaderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.custom_loader, null));
        builder.setCancelable(SetCancelable);
        builder.setTitle(null);
        alertDialog = builder.create();
        alertDialog.show();
        // The window exists once show() has run, and clearing its background leaves only the
        // inflated layout visible.
        alertDialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * Must follow startLoaderDialog(), because alertDialog is null before that.
     */
    public void dismissLoaderDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
