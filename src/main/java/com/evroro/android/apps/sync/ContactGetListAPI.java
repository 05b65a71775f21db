/*
 * Loads one contact list, chosen by an integer index, behind a "Fetching Contacts" loader dialog
 * and passes it to onTaskCompleted. Index 0 selects the corporate list and indices 1 to 4 select
 * circle lists, each with its own cache key. When FileAccessCheck reports that key's cache file
 * present, the list is read from the cache; otherwise it is fetched through ContactDB with the
 * same key. Any other index, or an exception, gives null.
 */
package com.evroro.android.apps.sync;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.dal.ContactDB;
import com.evroro.android.apps.model.ContactModel;
import com.evroro.android.apps.utility.FileAccessCheck;

import java.util.ArrayList;

public class ContactGetListAPI extends AsyncTask<Integer, Integer, ArrayList<ContactModel>> {

    private TaskCompleted mCallback;
    private Context ctx;
    private CustomLoader customLoader;

    public ContactGetListAPI(Activity activity, TaskCompleted callback) {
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
    protected ArrayList<ContactModel> doInBackground(Integer... param) {
        try {

            // Each branch checks one cache key and passes that same key to its fetch call, so a
            // new branch must use one key string in both places. For example, index 3 checks and
            // fetches under "cacheValsadContact".
            if (param[0] == 0) {
                // The index is published as progress, but onProgressUpdate only calls super, so
                // nothing on screen changes.
                publishProgress(0);
                if (FileAccessCheck.CheckFileExistInCache(ctx, "cacheCorporateContact")) {
                    return ContactDB.GetContactListCorporateFromCache(ctx, "cacheCorporateContact");
                } else {
                    // The corporate fetch takes only the context and key, while each circle fetch
                    // also passes a numeric argument first.
                    return ContactDB.GetContactListCorporate(ctx, "cacheCorporateContact");
                }
            } else if (param[0] == 1) {
                publishProgress(1);
                if (FileAccessCheck.CheckFileExistInCache(ctx, "cacheSuratRContact")) {
                    return ContactDB.GetContactListCircleFromCache(ctx, "cacheSuratRContact");
                } else {
                    return ContactDB.GetContactListCircle(21, ctx, "cacheSuratRContact");
                }
            } else if (param[0] == 2) {
                publishProgress(2);
                if (FileAccessCheck.CheckFileExistInCache(ctx, "cacheSuratCityContact")) {
                    return ContactDB.GetContactListCircleFromCache(ctx, "cacheSuratCityContact");
                } else {
                    return ContactDB.GetContactListCircle(43, ctx, "cacheSuratCityContact");
                }
            } else if (param[0] == 3) {
                publishProgress(3);
                if (FileAccessCheck.CheckFileExistInCache(ctx, "cacheValsadContact")) {
                    return ContactDB.GetContactListCircleFromCache(ctx, "cacheValsadContact");
                } else {
                    return ContactDB.GetContactListCircle(34, ctx, "cacheValsadContact");
                }
            } else if (param[0] == 4) {
                publishProgress(4);
                if (FileAccessCheck.CheckFileExistInCache(ctx, "cacheBharuchContact")) {
                    return ContactDB.GetContactListCircleFromCache(ctx, "cacheBharuchContact");
                } else {
                    return ContactDB.GetContactListCircle(35, ctx, "cacheBharuchContact");
                }
            }

        } catch (Exception ex) {

        }
        // Reached when the index matches no branch or when the try block throws, so the callback
        // sees null in both cases.
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(ArrayList<ContactModel> result) {
        customLoader.dismissLoaderDialog();
        mCallback.onTaskCompleted(result);
        super.onPostExecute(result);
    }


}
