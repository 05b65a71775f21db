package com.evroro.android.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.utility.LocaleHelper;

/**
 * Shows the terms and conditions page from the app's bundled assets in a WebView.
 */
public class TermsConditions extends AppCompatActivity {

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
        actionBar.setTitle(R.string.activity_termsconditions);
        actionBar.setDisplayHomeAsUpEnabled(true);

        wv_webview = (WebView) findViewById(R.id.wv_webview);
        wv_webview.loadUrl("file:///android_asset/html/terms.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
