/*
 * Looks up a consumer number with ConsumerMasterDB.IsValidConsumerNo off the UI thread. The
 * resulting ConsumerMasterModel is handed to TaskCompleted.onTaskCompleted after the "Verifying"
 * loader is dismissed.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.ConsumerMasterDB;
import com.evroro.android.apps.model.ConsumerMasterModel;

public class VerifyConsumerNoAPI extends AsyncTask<String, Integer, ConsumerMasterModel> {

    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public VerifyConsumerNoAPI(Activity ctx, TaskCompleted callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Verifying", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ConsumerMasterModel doInBackground(String... params) {
        try {
            // Only the first execute string is used; an exception or a missing argument makes the
            // callback receive null.
            return ConsumerMasterDB.IsValidConsumerNo(params[0]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ConsumerMasterModel result ) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompleted(result);
    }
}
