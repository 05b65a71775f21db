/*
 * Fetches PaymentHistoryModel rows for the duplicate-bill screen in the background with
 * UserRegistrationDB.GetPaymentHistoryListForDupBill, using the first three execute strings. It
 * reports the list to TaskCompleted.onTaskCompleted on the UI thread. The loader built in the
 * constructor spans the whole run: it is started in onPreExecute and dismissed in onPostExecute
 * just before the callback.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.UserRegistrationDB;
import com.evroro.android.apps.model.PaymentHistoryModel;

import java.util.ArrayList;

public class DuplicateBillListAPI extends AsyncTask<String, Integer, ArrayList<PaymentHistoryModel>> {

    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public DuplicateBillListAPI(Activity ctx, TaskCompleted callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Fetching Payments", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ArrayList<PaymentHistoryModel> doInBackground(String... params) {
        try {
            // Fewer than three arguments throws an index exception that the catch turns into null,
            // the same value delivered on any database failure.
            return UserRegistrationDB.GetPaymentHistoryListForDupBill(params[0], params[1], params[2]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<PaymentHistoryModel> result ) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompleted(result);
    }
}
