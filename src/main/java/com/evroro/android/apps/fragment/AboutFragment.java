/*
 * Displays a fixed about page: onCreateView inflates the layout and InitControl points its WebView
 * at an HTML file packaged with the app, so the page is not fetched over the network.
 */
package com.evroro.android.apps.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.evroro.android.apps.R;

public class AboutFragment extends Fragment {

    private WebView wv_about;

    public AboutFragment() {
        //  Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        InitControl(view);
        return view;
    }

    private void InitControl(View view) {
        wv_about = (WebView) view.findViewById(R.id.wv_about);
        wv_about.loadUrl("file:///android_asset/html/about.html");
    }
}
