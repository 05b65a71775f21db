/*
 * Deactivates an account through UserRegistrationDB.DeactivateAcc on a background thread behind a
 * "Deactivating" loader dialog. It passes the result string to onTaskCompleted once the dialog is
 * dismissed.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.UserRegistrationDB;

public class DeactivateAccAPI extends AsyncTask<String, Integer, String>
{
    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public DeactivateAccAPI(Activity activity, TaskCompleted callback) {
        ctx = activity;
        mCallback = callback;
        customLoader = new CustomLoader(ctx, "Deactivating", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected String doInBackground(String... param) {
        try {
            return UserRegistrationDB.DeactivateAcc(param[0]);
        } catch (Exception ex) {
            // When the argument access or the call throws, the callback receives the fixed string
            // "96" rather than null.
            return "96";
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result) {
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompleted(result);
        super.onPostExecute(result);
    }
}
