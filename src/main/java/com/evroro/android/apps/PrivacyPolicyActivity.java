/*
 * Shows a bundled HTML page from assets/html in a WebView, under an action-bar title. onCreate
 * reads the protected page and title fields. Constructors run before onCreate, so a subclass such
 * as TermsConditions can show a different page just by assigning these fields in its constructor.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.utility.LocaleHelper;

/**
 * Shows the privacy policy page from the app's bundled assets in a WebView.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    /** The bundled page and the title; TermsConditions sets its own. */
    protected String page = "privacy.html";
    protected int title = R.string.activity_privacypolicy;
    private WebView wv_webview;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);

        wv_webview = (WebView) findViewById(R.id.wv_webview);
        wv_webview.loadUrl("file:///android_asset/html/" + page);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow acts like Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
