package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.ComplainDB;

/**
 * Registers a no-power complaint off the main thread and shows a loader while it runs.
 */
public class NoPowerComplainAPI extends AsyncTask<String, Integer, String> {
    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public NoPowerComplainAPI(Activity activity, TaskCompleted callback) {
        ctx = activity;
        mCallback = callback;
        customLoader = new CustomLoader(ctx, "Registering Complaint", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Nine parameters in the order NoPowerComplain takes them. Any exception, including a
            // missing parameter, yields null.
            return ComplainDB.NoPowerComplain(params[0], params[1], params[2], params[3], params[4],
                    params[5], params[6], params[7], params[8]);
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
        // The dialog closes before the callback sees the result.
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompleted(result);
        super.onPostExecute(result);
    }
}
