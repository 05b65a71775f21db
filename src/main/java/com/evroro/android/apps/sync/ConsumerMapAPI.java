/*
 * Saves a user-to-consumer link through UserRegistrationDB.SaveUserConsumerMap on a background
 * thread while an "Add Consumer" loader dialog is shown. It returns the response string to
 * onTaskCompleted.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.UserRegistrationDB;

public class ConsumerMapAPI extends AsyncTask<String, Integer, String> {
    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public ConsumerMapAPI(Activity activity, TaskCompleted callback) {
        ctx = activity;
        mCallback = callback;
        customLoader = new CustomLoader(ctx, "Add Consumer", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Three string arguments are forwarded in order. A shorter argument list, or any
            // exception from the save, becomes a null result for the callback.
            return UserRegistrationDB.SaveUserConsumerMap(params[0], params[1], params[2]);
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
        mCallback.onTaskCompleted(result);
        super.onPostExecute(result);
    }
}
