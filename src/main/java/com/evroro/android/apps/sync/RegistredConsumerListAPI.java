/*
 * Fetches the RegConsModel list linked to one registration id through
 * UserRegistrationDB.GetMappedUserList on a worker thread. The list goes to
 * TaskCompletedThird.onTaskCompletedThird, so one callback object can also serve tasks that use
 * the other completion methods. The "Fetching Consumers" loader is shown for the duration of the
 * call.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.dal.UserRegistrationDB;
import com.evroro.android.apps.model.RegConsModel;

import java.util.ArrayList;

public class RegistredConsumerListAPI extends AsyncTask<String, Integer, ArrayList<RegConsModel>> {

    private TaskCompletedThird mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public RegistredConsumerListAPI(Activity ctx, TaskCompletedThird callback) {
        this.ctx = ctx;
        this.mCallback = callback;

        customLoader = new CustomLoader(ctx, "Fetching Consumers", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ArrayList<RegConsModel> doInBackground(String... params) {
        try {
            // UserRegistartionId
            return UserRegistrationDB.GetMappedUserList(params[0]);
        } catch (Exception e) {
            // Any exception, including a missing first argument, ends here, and the callback
            // receives null instead of a list.
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<RegConsModel> result ) {
        super.onPostExecute(result);
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompletedThird(result);
    }
}
