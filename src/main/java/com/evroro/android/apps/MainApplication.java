/*
 * Wraps the application's base context through LocaleHelper when it attaches, passing "en", so
 * application-level resources follow LocaleHelper's locale.
 */
package com.evroro.android.apps;

import android.app.Application;
import android.content.Context;

import com.evroro.android.apps.utility.LocaleHelper;

public class MainApplication extends Application {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }
}
