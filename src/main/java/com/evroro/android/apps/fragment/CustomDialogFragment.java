/*
 * Shows a translucent dialog that loads a remote note page into a WebView and closes when its
 * accept button is tapped. The page is chosen by a name string carried in the fragment arguments.
 * onCreate copies the name into fragmentname, and onCreateView picks the URL by exact match. It
 * also installs a WebViewClient that keeps navigation inside the WebView and shows a loader from
 * page start to page finish. onClick dismisses the dialog.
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

public class CustomDialogFragment extends DialogFragment implements View.OnClickListener {
    private WebView wv_billpaymentnote;
    private Button btn_billpaymentnote_accept;
    /**
     * Assigned only inside onCreateView, to the note page chosen there; it stays empty when the
     * name matches neither branch.
     */
    private String url = "";
    /**
     * Loader for the page currently loading; a new one is made on every page start and it is
     * dismissed on page finish.
     */
    private CustomLoader customLoader;

    private String fragmentname = "";

    /**
     * Used by the fragment manager when it re-creates the dialog; the name comes back from the
     * arguments in onCreate.
     */
    public CustomDialogFragment() {
    }

    /**
     * The name goes into the arguments Bundle as well as the field. After re-creation only the
     * no-argument constructor runs, and onCreate restores the name from that Bundle.
     */
    public CustomDialogFragment(String fragmentname) {
        this.fragmentname = fragmentname;
        Bundle arguments = new Bundle();
        arguments.putString("fragmentname", fragmentname);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null, and is returned as null, when fragmentname matches neither
        // "BilldeskBillPayment" nor "TheftComplaint"; String.equals makes the match exact and
        // case-sensitive.
        View view = null;
        if (fragmentname.equals("BilldeskBillPayment")) {
            url = "https://portal.example/paymentnote.php";
            view = inflater.inflate(R.layout.billpayment_fragment_dialog, container);
            wv_billpaymentnote = (WebView) view.findViewById(R.id.wv_billpaymentnote);
            wv_billpaymentnote.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // A loader is created on each page start and dismissed in onPageFinished. A
                    // new start closes the loader of the load it replaces.
                    if (customLoader != null) customLoader.dismissLoaderDialog();
                    customLoader = new CustomLoader(getActivity(), "Loading", true);
                    customLoader.startLoaderDialog();
                }

                // The link is loaded in this same WebView and true is returned, so followed links
                // stay inside the dialog instead of going to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                // If no page start has fired yet, customLoader is null. The catch turns that, and
                // any other failure to dismiss, into a printed stack trace instead of a crash.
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
            WebSettings webSettings = wv_billpaymentnote.getSettings();
            // The note page is loaded with JavaScript turned on.
            webSettings.setJavaScriptEnabled(true);
            wv_billpaymentnote.loadUrl(url);
            btn_billpaymentnote_accept = (Button) view.findViewById(R.id.btn_billpaymentnote_accept);
            btn_billpaymentnote_accept.setOnClickListener(this);
        }

        // Uses the same layout, ids and client setup as the branch above, and only the URL
        // differs. A change to one branch's client needs copying here so both notes behave alike.
        if (fragmentname.equals("TheftComplaint")) {
            url = "https://portal.example/theftcomplaintnote.php";
            view = inflater.inflate(R.layout.billpayment_fragment_dialog, container);
            wv_billpaymentnote = (WebView) view.findViewById(R.id.wv_billpaymentnote);
            wv_billpaymentnote.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (customLoader != null) customLoader.dismissLoaderDialog();
                    customLoader = new CustomLoader(getActivity(), "Loading", true);
                    customLoader.startLoaderDialog();
                }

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
            WebSettings webSettings = wv_billpaymentnote.getSettings();
            webSettings.setJavaScriptEnabled(true);
            wv_billpaymentnote.loadUrl(url);
            btn_billpaymentnote_accept = (Button) view.findViewById(R.id.btn_billpaymentnote_accept);
            btn_billpaymentnote_accept.setOnClickListener(this);
        }
        // Removes the title bar. getDialog() is already set at this point because DialogFragment
        // builds its dialog before it asks for the content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so with either constructor the name used for the
        // branch choice is the one read here from the arguments.
        fragmentname = getArguments().getString("fragmentname");
        // STYLE_NORMAL keeps the usual dialog frame, and the translucent theme lets the screen
        // behind show through.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_billpaymentnote_accept:
                dismiss();
                break;
        }
    }
}
