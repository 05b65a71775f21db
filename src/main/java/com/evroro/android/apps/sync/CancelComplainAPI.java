/*
 * Sends a complaint cancellation through ComplainDB.CancelComplainByUser on a background thread,
 * shows a "Complain Cancellation" loader dialog while it runs, and returns the response string to
 * onTaskCompletedThird.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.dal.ComplainDB;

public class CancelComplainAPI extends AsyncTask<String, Integer, String> {
    private TaskCompletedThird mCallback;
    private Context ctx;
    private CustomLoader customLoader;


    public CancelComplainAPI(Activity activity, TaskCompletedThird callback) {
        ctx = activity;
        mCallback = callback;
        customLoader = new CustomLoader(ctx, "Complain Cancellation", false);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected String doInBackground(String... param) {
        try {
            // Only the first argument is used. A missing argument or any exception from the call
            // gives null, which the callback receives after the dialog is dismissed.
            return ComplainDB.CancelComplainByUser(param[0]);
        } catch (Exception ex) {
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
        mCallback.onTaskCompletedThird(result);
        super.onPostExecute(result);
    }
}
