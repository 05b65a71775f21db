/*
 * Requests an OTP by passing three execute strings to UserRegistrationDB.ForgotPasswordOTP off the
 * UI thread. The returned string reaches TaskCompleted.onTaskCompleted after the "Sending OTP"
 * loader is dismissed.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.UserRegistrationDB;

public class SendOTPAPI extends AsyncTask<String, Integer, String> {

    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public SendOTPAPI(Activity ctx, TaskCompleted callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Sending OTP", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // A failed request or fewer than three arguments yields null, which the callback must
            // treat as an error.
            return UserRegistrationDB.ForgotPasswordOTP(params[0], params[1], params[2]);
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
        mCallback.onTaskCompleted(result);
    }
}
