/*
 * Calls UserRegistrationDB.ChangePassword on a background thread behind an "Updating Password"
 * loader dialog. It reports the returned string through onTaskCompletedSecond once the dialog is
 * dismissed.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedSecond;
import com.evroro.android.apps.dal.UserRegistrationDB;

public class ChangePasswordAPI extends AsyncTask<String, Integer, String> {
    private TaskCompletedSecond mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public ChangePasswordAPI(Activity activity, TaskCompletedSecond callback) {
        ctx = activity;
        mCallback = callback;
        customLoader = new CustomLoader(ctx, "Updating Password", false);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected String doInBackground(String... param) {
        try {
            // The three arguments are forwarded in the order given to execute, so callers must
            // match ChangePassword's parameter order. Fewer than three arguments, or any
            // exception, produce null.
            return UserRegistrationDB.ChangePassword(param[0], param[1], param[2]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result) {
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompletedSecond(result);
        super.onPostExecute(result);
    }
}
