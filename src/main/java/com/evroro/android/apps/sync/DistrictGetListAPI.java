/*
 * Loads DistrictModel rows off the UI thread by passing the first two execute strings to
 * DistrictDB.GetDistrict, then hands the list to the TaskCompletedLocation callback through
 * onTaskCompletedDistrict. AsyncTask calls onPreExecute, doInBackground and onPostExecute in that
 * order, so the "Fetching District" loader opens before the query and closes before the callback.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedLocation;
import com.evroro.android.apps.dal.DistrictDB;
import com.evroro.android.apps.model.DistrictModel;

import java.util.ArrayList;

public class DistrictGetListAPI extends AsyncTask<String, Integer, ArrayList<DistrictModel>> {

    private TaskCompletedLocation mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public DistrictGetListAPI(Activity ctx, TaskCompletedLocation callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Fetching District", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ArrayList<DistrictModel> doInBackground(String... params) {
        try {
            // Any exception is caught and becomes a null result, including the index error when
            // execute gets fewer than two strings, so the callback must accept null.
            return DistrictDB.GetDistrict(params[0], params[1]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<DistrictModel> result ) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompletedDistrict(result);
    }
}
