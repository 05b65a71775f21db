/*
 * Posts the bill details from the starting intent to the payment server's request page and shows
 * the HTML it returns in a WebView. The request runs in PaymentRequestTask, off the main thread,
 * after onCreate has built the form fields and set up the loader and WebView that the task's
 * callbacks use. A loader dialog covers the screen from just before the request until the reply
 * arrives. If the request fails, a toast is shown instead of a page.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.utility.LocaleHelper;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the order from BillPaymentActivity to the payment gateway and shows the gateway's answer
 * page. Whether the bill is paid is decided by the gateway alone, never by this screen.
 */
public class BillDeskActivity extends AppCompatActivity {

    private WebView wv_billdesk;
    private CustomLoader customLoader;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper.onAttach before anything else sees it, so
        // resources such as the title come from the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_desk);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_billpayment);
        actionBar.setDisplayHomeAsUpEnabled(true);

        wv_billdesk = (WebView) findViewById(R.id.wv_billdesk);
        // Kept in a field so that PaymentRequestTask can show the dialog before the request and
        // dismiss it afterwards.
        customLoader = new CustomLoader(this, "Payment", false);

        // The field names are those of the gateway's order form.
        Bundle bundle = getIntent().getExtras();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A missing extra is sent as an empty field rather than left out, so the form always
        // carries all six names in this order.
        params.add(new BasicNameValuePair("gateway", bundle.getString("BillPaymentGateway", "")));
        params.add(new BasicNameValuePair("consumerno", bundle.getString("BillConsumerNo", "")));
        params.add(new BasicNameValuePair("consumername", bundle.getString("BillConsumerName", "")));
        params.add(new BasicNameValuePair("email", bundle.getString("BillConsumerEmail", "")));
        params.add(new BasicNameValuePair("mobile", bundle.getString("BillConsumerMobile", "")));
        params.add(new BasicNameValuePair("amount", bundle.getString("BillConsumerAmount", "")));
        // Started last, so that wv_billdesk and customLoader are already set when onPreExecute and
        // onPostExecute use them.
        new PaymentRequestTask().execute(params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow acts like Back and returns to the previous screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the order form-urlencoded and returns the gateway's HTML page, or null when the request
     * or read fails.
     */
    private class PaymentRequestTask extends AsyncTask<List<NameValuePair>, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customLoader.startLoaderDialog();
        }

        @Override
        protected String doInBackground(List<NameValuePair>... params) {
            try {
                // The page name is appended directly to Global.PAYMENT_SERVER_PATH, so that
                // constant must end with a path separator.
                HttpPost postRequest = new HttpPost(Global.PAYMENT_SERVER_PATH + "paymentrequest.php");
                postRequest.setEntity(new UrlEncodedFormEntity(params[0], "UTF-8"));
                HttpResponse response = new DefaultHttpClient().execute(postRequest);
                // UTF-8 is only the fallback: EntityUtils uses it when the reply declares no
                // charset.
                return EntityUtils.toString(response.getEntity(), "UTF-8");
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before either branch, so the dialog closes on success and on failure
            // alike.
            customLoader.dismissLoaderDialog();
            if (result != null) {
                // The gateway URL is the base, so the page's relative links go back to it.
                wv_billdesk.loadDataWithBaseURL(Global.PAYMENT_SERVER_PATH, result, "text/html", "UTF-8", null);
            } else {
                // On failure the WebView stays empty and the activity stays open, so the user
                // leaves with Back or Up.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_common), Toast.LENGTH_LONG).show();
            }
        }
    }
}
