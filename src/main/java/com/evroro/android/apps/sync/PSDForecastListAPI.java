/*
 * Fetches the PSDForecastModel list with PSDForecastDB.GetPSDForecast on a background thread. It
 * gives the list to TaskCompleted.onTaskCompleted after dismissing the "Fetching PSD" loader. The
 * dialog opens in onPreExecute, so it stays up for the whole call.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.PSDForecastDB;
import com.evroro.android.apps.model.PSDForecastModel;

import java.util.ArrayList;

public class PSDForecastListAPI extends AsyncTask<String, Integer, ArrayList<PSDForecastModel>> {

    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public PSDForecastListAPI(Activity ctx, TaskCompleted callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Fetching PSD", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ArrayList<PSDForecastModel> doInBackground(String... params) {
        try {
            // The execute arguments are never read, so the task can be started with none; an
            // exception from the call becomes a null result for the callback.
            return PSDForecastDB.GetPSDForecast();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<PSDForecastModel> result ) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompleted(result);
    }
}
