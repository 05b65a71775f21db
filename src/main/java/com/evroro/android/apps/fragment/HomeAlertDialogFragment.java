/*
 * Shows an alert whose text is a remote page in a WebView, and ends the app when its OK button is
 * tapped. The name passed to the constructor is kept in the arguments and read back in onCreate.
 * onCreateView only builds content when that name equals "HomeAlertDialogFragment", and it shows a
 * loader while the page goes from start to finish.
 */
package com.evroro.android.apps.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.evroro.android.apps.CustomLoader;
import com.evroro.android.apps.R;

public class HomeAlertDialogFragment extends DialogFragment implements View.OnClickListener {
    private WebView wv_homealert;
    private Button btn_homealert_ok;
    private String url = "";
    private CustomLoader customLoader;

    private String fragmentname = "";

    /**
     * Used by the fragment manager when it re-creates the dialog; the name comes back from the
     * arguments in onCreate.
     */
    public HomeAlertDialogFragment() {
    }

    /**
     * Stores the name in the arguments Bundle so that onCreate can restore it after re-creation
     * through the empty constructor.
     */
    public HomeAlertDialogFragment(String fragmentname) {
        this.fragmentname = fragmentname;
        Bundle arguments = new Bundle();
        arguments.putString("fragmentname", fragmentname);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any other name leaves view null, so no WebView or OK button is created and onClick has
        // nothing to respond to.
        View view = null;
        if (fragmentname.equals("HomeAlertDialogFragment")) {
            url = "https://portal.example/servicehaltnote.php";
            view = inflater.inflate(R.layout.homealert_fragment_dialog, container);
            wv_homealert = (WebView) view.findViewById(R.id.wv_homealert);
            wv_homealert.setWebViewClient(new WebViewClient() {
                // Each page start closes any previous loader and opens a fresh one. onPageFinished
                // dismisses it, and the catch there absorbs the case where no loader was made.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (customLoader != null) customLoader.dismissLoaderDialog();
                    customLoader = new CustomLoader(getActivity(), "Loading", true);
                    customLoader.startLoaderDialog();
                }

                // Links open inside this WebView rather than being handed to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        customLoader.dismissLoaderDialog();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                }
            });
            WebSettings webSettings = wv_homealert.getSettings();
            webSettings.setJavaScriptEnabled(true);
            wv_homealert.loadUrl(url);
            btn_homealert_ok = (Button) view.findViewById(R.id.btn_homealert_ok);
            btn_homealert_ok.setOnClickListener(this);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentname = getArguments().getString("fragmentname");
        // STYLE_NO_FRAME, unlike the STYLE_NORMAL used by CustomDialogFragment, draws no frame
        // around the content.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_homealert_ok:
                // Closing the alert shuts the whole app down
                getActivity().finish();
                // System.exit ends the process straight after finish() is requested, so callbacks
                // that would normally follow finish, such as onDestroy, may not run.
                System.exit(0);
                break;
        }
    }
}
