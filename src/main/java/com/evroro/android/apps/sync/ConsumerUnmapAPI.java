/*
 * Removes a user-to-consumer link through UserRegistrationDB.DeleteUserConsumerMap on a background
 * thread behind a "Delete Consumer" loader dialog. It then reports the response string to
 * onTaskCompletedThird.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.dal.UserRegistrationDB;

public class ConsumerUnmapAPI extends AsyncTask<String, Integer, String> {
    private TaskCompletedThird mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public ConsumerUnmapAPI(Activity activity, TaskCompletedThird callback) {
        ctx = activity;
        mCallback = callback;
        customLoader = new CustomLoader(ctx, "Delete Consumer", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Needs two arguments, in the order DeleteUserConsumerMap takes them. Missing
            // arguments or any exception give null, which reaches the callback only after the
            // dialog has been dismissed.
            return UserRegistrationDB.DeleteUserConsumerMap(params[0], params[1]);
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
        mCallback.onTaskCompletedThird(result);
        super.onPostExecute(result);
    }
}
