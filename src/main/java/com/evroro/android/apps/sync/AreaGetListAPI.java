/*
 * Loads an area list through AreaDB.GetArea on a background thread while a "Fetching Area" loader
 * dialog is shown, then passes the list to onTaskCompletedArea. The dialog is started before the
 * work begins and dismissed before the callback runs.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedLocation;
import com.evroro.android.apps.dal.AreaDB;
import com.evroro.android.apps.model.AreaModel;

import java.util.ArrayList;

public class AreaGetListAPI extends AsyncTask<String, Integer, ArrayList<AreaModel>> {
    private TaskCompletedLocation mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public AreaGetListAPI(Activity activity, TaskCompletedLocation callback) {
        ctx = activity;
        mCallback = callback;
        customLoader = new CustomLoader(ctx, "Fetching Area", false);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ArrayList<AreaModel> doInBackground(String... param) {
        try {
            // execute needs at least three string arguments, forwarded in order. Fewer arguments,
            // or any exception from the lookup, give the callback a null list.
            return AreaDB.GetArea(param[0], param[1], param[2]);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<AreaModel> result) {
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompletedArea(result);
        super.onPostExecute(result);
    }


}
