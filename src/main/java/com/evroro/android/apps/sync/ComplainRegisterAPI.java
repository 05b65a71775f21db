package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.dal.ComplainDB;

/**
 * Registers a complaint for a consumer off the main thread and shows a loader while it runs.
 */
public class ComplainRegisterAPI extends AsyncTask<String, Integer, String> {
    // Raw on purpose: a String result then selects onTaskCompletedThird(String).
    private TaskCompletedThird mCallback;
    private Context ctx;
    private CustomLoader customLoader;


    public ComplainRegisterAPI(Activity activity, TaskCompletedThird callback) {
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
    protected String doInBackground(String... param) {
        try {
            // Twelve parameters in the order ComplaintRegister takes them. Any exception,
            // including a missing parameter, reaches onTaskCompletedThird as null.
            return ComplainDB.ComplaintRegister(param[0], param[1], param[2], param[3], param[4],
                    param[5], param[6], param[7], param[8], param[9], param[10], param[11]);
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
        // The dialog is dismissed first, whatever the result.
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompletedThird(result);
        super.onPostExecute(result);
    }
}
