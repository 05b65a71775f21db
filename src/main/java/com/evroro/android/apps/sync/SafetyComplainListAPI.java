/*
 * Retrieves ComplainModel records with ComplainDB.GetAllComplainByUserMasterId, using the first
 * two execute strings, on a background thread. It passes them to TaskCompleted.onTaskCompleted
 * after the "Fetching Complaints" loader closes.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.ComplainDB;
import com.evroro.android.apps.model.ComplainModel;

import java.util.ArrayList;

public class SafetyComplainListAPI extends AsyncTask<String, Integer, ArrayList<ComplainModel>> {

    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public SafetyComplainListAPI(Activity ctx, TaskCompleted callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Fetching Complaints", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ArrayList<ComplainModel> doInBackground(String... params) {
        try {
            // Extra execute arguments beyond two are ignored, while missing ones throw and are
            // caught here.
            return ComplainDB.GetAllComplainByUserMasterId(params[0], params[1]);
        } catch (Exception e) {
            // On failure the callback receives null rather than an empty list.
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<ComplainModel> result ) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompleted(result);
    }
}
