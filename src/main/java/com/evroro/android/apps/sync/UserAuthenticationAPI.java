/*
 * Checks login details by passing two execute strings to
 * UserRegistrationDB.UserLoginAuthentication in the background. The returned UserRegistrationModel
 * goes to TaskCompleted.onTaskCompleted on the UI thread. The "Authenticating" loader is visible
 * from onPreExecute until just before that callback.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.UserRegistrationDB;
import com.evroro.android.apps.model.UserRegistrationModel;

public class UserAuthenticationAPI extends AsyncTask<String, Integer, UserRegistrationModel> {

    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public UserAuthenticationAPI(Activity ctx, TaskCompleted callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Authenticating", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected UserRegistrationModel doInBackground(String... params) {
        try {
            // Both a thrown exception and a missing argument give null, so the callback cannot
            // tell a failed call from a null returned by the lookup.
            return UserRegistrationDB.UserLoginAuthentication(params[0], params[1]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(UserRegistrationModel result) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompleted(result);
    }

}
