/*
 * Loads one circle contact list as ContactNewModel items, chosen by an integer index, behind a
 * "Fetching Contacts" loader dialog. For indices 1 to 4 it reads the cache file for that index's
 * key when FileAccessCheck finds it, and otherwise fetches through ContactNewDB with the same key.
 * Every other path, including index 0 and any exception, gives null to onTaskCompleted.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.ContactNewDB;
import com.evroro.android.apps.model.ContactNewModel;
import com.evroro.android.apps.utility.FileAccessCheck;

import java.util.ArrayList;

public class ContactNewGetListAPI extends AsyncTask<Integer, Integer, ArrayList<ContactNewModel>> {

    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public ContactNewGetListAPI(Activity activity, TaskCompleted callback) {
        ctx = activity;
        mCallback = callback;
        customLoader = new CustomLoader(ctx, "Fetching Contacts", false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        customLoader.startLoaderDialog();
    }

    @Override
    protected ArrayList<ContactNewModel> doInBackground(Integer... param) {
        try {

            if (param[0] == 0) {
                publishProgress(0);
                if (FileAccessCheck.CheckFileExistInCache(ctx, "cacheCorporateContact")) {

                }
                return null;
            } else if (param[0] == 1) {
                // The progress values published in each branch only reach onProgressUpdate, which
                // just calls super.
                publishProgress(1);
                // These cache key strings are the same ones ContactGetListAPI checks, so a cache
                // file present for one loader is also seen as present by the other.
                if (FileAccessCheck.CheckFileExistInCache(ctx, "cacheSuratRContact")) {
                    return ContactNewDB.GetContactListCircleFromCache(ctx, "cacheSuratRContact");
                } else {
                    return ContactNewDB.GetContactListCircle(21, ctx, "cacheSuratRContact");
                }
            } else if (param[0] == 2) {
                publishProgress(2);
                if (FileAccessCheck.CheckFileExistInCache(ctx, "cacheSuratCityContact")) {
                    return ContactNewDB.GetContactListCircleFromCache(ctx, "cacheSuratCityContact");
                } else {
                    // Example: index 2 looks for "cacheSuratCityContact" and, if that file is
                    // absent, fetches with that key and the argument 43.
                    return ContactNewDB.GetContactListCircle(43, ctx, "cacheSuratCityContact");
                }
            } else if (param[0] == 3) {
                publishProgress(3);
                if (FileAccessCheck.CheckFileExistInCache(ctx, "cacheValsadContact")) {
                    return ContactNewDB.GetContactListCircleFromCache(ctx, "cacheValsadContact");
                } else {
                    return ContactNewDB.GetContactListCircle(34, ctx, "cacheValsadContact");
                }
            } else if (param[0] == 4) {
                publishProgress(4);
                if (FileAccessCheck.CheckFileExistInCache(ctx, "cacheBharuchContact")) {
                    return ContactNewDB.GetContactListCircleFromCache(ctx, "cacheBharuchContact");
                } else {
                    return ContactNewDB.GetContactListCircle(35, ctx, "cacheBharuchContact");
                }
            }

        } catch (Exception ex) {

        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<ContactNewModel> result) {
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompleted(result);
        super.onPostExecute(result);
    }


}
