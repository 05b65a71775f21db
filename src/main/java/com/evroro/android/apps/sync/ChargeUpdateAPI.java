/*
 * Fetches a ChargesModel through ChargesDB.GetChargesList on a background thread and delivers it
 * to onTaskCompletedSecond on the main thread. No loader dialog is shown, so the user sees no
 * progress indicator while it runs.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.IF.TaskCompletedSecond;
import com.evroro.android.apps.dal.ChargesDB;
import com.evroro.android.apps.model.ChargesModel;

public class ChargeUpdateAPI extends AsyncTask<String, Integer, ChargesModel>
{
    private TaskCompletedSecond mCallback;
    private Context ctx;

    public ChargeUpdateAPI(Activity activity, TaskCompletedSecond callback)
    {
        ctx = activity;
        mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ChargesModel doInBackground(String... params) {
        try {
            // Any arguments given to execute are ignored, and an exception here becomes a null
            // result.
            return ChargesDB.GetChargesList();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ChargesModel result) {
        mCallback.onTaskCompletedSecond(result);
        super.onPostExecute(result);
    }
}
