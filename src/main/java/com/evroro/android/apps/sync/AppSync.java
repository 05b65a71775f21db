/*
 * Runs SyncDetailDB.ValidateSyncTable on a background thread for the first SyncDetailModel passed
 * to execute, then hands the resulting string to the TaskCompleted callback on the main thread. An
 * exception in the background step becomes a null result, so the callback must handle null. No
 * loader dialog is shown.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.SyncDetailDB;
import com.evroro.android.apps.model.SyncDetailModel;

public class AppSync extends AsyncTask<SyncDetailModel, Integer, String> {

    private TaskCompleted mCallback;
    private Context ctx;

    public AppSync(Activity activity, TaskCompleted callback) {
        this.ctx = activity;
        this.mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(SyncDetailModel... model) {
        try {
            return SyncDetailDB.ValidateSyncTable(model[0]);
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
        mCallback.onTaskCompleted(result);
        super.onPostExecute(result);
    }
}
