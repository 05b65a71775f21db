/*
 * Saves one UserRegistrationModel through UserRegistrationDB.SaveUserRegister on a background
 * thread and passes the returned string to TaskCompleted.onTaskCompleted. This class creates no
 * loader dialog, so nothing is shown while the save runs.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.UserRegistrationDB;
import com.evroro.android.apps.model.UserRegistrationModel;

public class UserRegistrationAPI extends AsyncTask<UserRegistrationModel, Integer, String> {

    private TaskCompleted mCallback;
    private Context ctx;

    public UserRegistrationAPI(Activity ctx, TaskCompleted callback) {
        this.ctx = ctx;
        this.mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(UserRegistrationModel... params) {
        try {
            // Only the first model is saved; with none, the index exception is caught and null is
            // returned.
            return UserRegistrationDB.SaveUserRegister(params[0]);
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
        mCallback.onTaskCompleted(result);
    }
}
