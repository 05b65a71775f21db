/*
 * Loads TalukaModel rows with TalukaDB.GetTaluka from two execute strings on a worker thread. The
 * rows go to TaskCompletedLocation.onTaskCompletedTaluka. The district task uses the same callback
 * type but a different method, so one listener can take both lists and tell them apart by which
 * method is called.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedLocation;
import com.evroro.android.apps.dal.TalukaDB;
import com.evroro.android.apps.model.TalukaModel;

import java.util.ArrayList;

public class TalukaGetListAPI extends AsyncTask<String, Integer, ArrayList<TalukaModel>> {

    private TaskCompletedLocation mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public TalukaGetListAPI(Activity ctx, TaskCompletedLocation callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Fetching Taluka", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ArrayList<TalukaModel> doInBackground(String... params) {
        try {
            // Any exception becomes null, so onTaskCompletedTaluka may receive null.
            return TalukaDB.GetTaluka(params[0], params[1]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<TalukaModel> result ) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompletedTaluka(result);
    }
}
