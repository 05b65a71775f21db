/*
 * Saves one TheftComplainModel in the background with TheftComplainDB.SaveTheftComplain and passes
 * the returned string to TaskCompletedSecond.onTaskCompletedSecond. The "Saving Theft Complain"
 * loader starts on the UI thread before the save and is dismissed there afterwards, ahead of the
 * callback.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedSecond;
import com.evroro.android.apps.dal.TheftComplainDB;
import com.evroro.android.apps.model.TheftComplainModel;

public class NewTheftComplainAPI extends AsyncTask<TheftComplainModel, Integer, String> {

    private TaskCompletedSecond mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public NewTheftComplainAPI(Activity ctx, TaskCompletedSecond callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Saving Theft Complain", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected String doInBackground(TheftComplainModel... params) {
        try {
            // Only the first model passed to execute is saved and any extra ones are ignored;
            // passing none yields null through the catch.
            return TheftComplainDB.SaveTheftComplain(params[0]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result ) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompletedSecond(result);
    }
}
