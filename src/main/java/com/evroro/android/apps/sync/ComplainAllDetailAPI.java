/*
 * Loads the full detail of one complaint through ComplainDB.GetAllComplainDetailsByComplainNo
 * while a "Fetching Complaint Detail" loader dialog is shown. It then dismisses the dialog and
 * passes the ComplainModel to onTaskCompletedThird.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.dal.ComplainDB;
import com.evroro.android.apps.model.ComplainModel;

public class ComplainAllDetailAPI extends AsyncTask<String, Integer, ComplainModel> {
    private TaskCompletedThird mCallback;
    private Context ctx;
    private CustomLoader customLoader;


    public ComplainAllDetailAPI(Activity activity, TaskCompletedThird callback) {
        ctx = activity;
        mCallback = callback;
        customLoader = new CustomLoader(ctx, "Fetching Complaint Detail", false);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ComplainModel doInBackground(String... params) {
        try {
            // The first argument is passed as the complaint number. If it is missing or the lookup
            // throws, the callback gets null instead of a model, so it must check for null before
            // reading any fields.
            return ComplainDB.GetAllComplainDetailsByComplainNo(params[0]);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ComplainModel result) {
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompletedThird(result);
        super.onPostExecute(result);
    }
}
