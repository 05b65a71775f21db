/*
 * Retrieves NatureOfComplainModel entries on a worker thread through
 * NatureOfComplainDB.GetNatureOfComplainModel with three string arguments, and delivers them via
 * TaskCompletedThird.onTaskCompletedThird. An AsyncTask instance can be executed only once, so
 * each request needs a new instance. The loader dialog created in the constructor is shown before
 * the background call and hidden after it.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.dal.NatureOfComplainDB;
import com.evroro.android.apps.model.NatureOfComplainModel;

import java.util.ArrayList;

public class NatureOfComplainTypeGetListAPI extends AsyncTask<String, Integer, ArrayList<NatureOfComplainModel>> {

    private TaskCompletedThird mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public NatureOfComplainTypeGetListAPI(Activity ctx, TaskCompletedThird callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Fetching Complaint Type", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ArrayList<NatureOfComplainModel> doInBackground(String... params) {
        try {
            // The callback receives null both when this call throws and when it returns null
            // itself, so the caller cannot tell the two cases apart.
            return NatureOfComplainDB.GetNatureOfComplainModel(params[0], params[1], params[2]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<NatureOfComplainModel> result ) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompletedThird(result);
    }
}
