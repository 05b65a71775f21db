/*
 * Sends a profile update built from the first four execute strings to
 * UserRegistrationDB.UpdateProfile on a background thread. The returned string goes to
 * TaskCompleted.onTaskCompleted, and the "Updating Profile" loader surrounds the call.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.UserRegistrationDB;

public class ProfileUpdateAPI extends AsyncTask<String, Integer, String> {

    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public ProfileUpdateAPI(Activity ctx, TaskCompleted callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Updating Profile", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // An exception here, including one from passing fewer than four strings, is swallowed
            // and reported to the callback as null.
            return UserRegistrationDB.UpdateProfile(params[0], params[1], params[2], params[3]);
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
