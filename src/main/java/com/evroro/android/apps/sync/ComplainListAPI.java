/*
 * Retrieves a consumer's complaint list through ComplainDB.GetAllComplainByConsumerNo behind a
 * "Fetching Complaints" loader dialog. It hands the list to onTaskCompleted after the dialog
 * closes.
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

public class ComplainListAPI extends AsyncTask<String, Integer, ArrayList<ComplainModel>>
{
    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;
    public ComplainListAPI(Activity activity, TaskCompleted callback)
    {
        ctx = activity;
        mCallback = callback;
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
            // execute must be given four strings, forwarded in order. With fewer, the index error
            // is caught like any other exception and the callback receives null instead of a list.
            return ComplainDB.GetAllComplainByConsumerNo(params[0], params[1], params[2], params[3]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<ComplainModel> result) {
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompleted(result);
        super.onPostExecute(result);
    }
}
