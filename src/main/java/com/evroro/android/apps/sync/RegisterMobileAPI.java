/*
 * Registers a mobile number by passing four execute strings to UserRegistrationDB.RegisterMobileNo
 * off the UI thread. The resulting string is delivered through
 * TaskCompletedSecond.onTaskCompletedSecond once the "Updating Mobile No" loader is dismissed.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedSecond;
import com.evroro.android.apps.dal.UserRegistrationDB;

public class RegisterMobileAPI extends AsyncTask<String, Integer, String> {

    private TaskCompletedSecond mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public RegisterMobileAPI(Activity ctx, TaskCompletedSecond callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Updating Mobile No", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The four arguments are passed in execute order; fewer than four, or a failed call,
            // makes the result null.
            return UserRegistrationDB.RegisterMobileNo(params[0], params[1], params[2], params[3]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result ) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompletedSecond(result);
    }
}
