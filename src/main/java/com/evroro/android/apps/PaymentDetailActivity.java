/*
 * Shows one payment passed from the history screen as intent extras and, for a successful payment,
 * downloads and opens an acknowledgment PDF. onCreate reads the extras and checks five required
 * values, then InitControl fills the text views; otherwise it toasts and starts the history
 * screen. Tapping download shows a loader and starts a worker thread that POSTs the displayed
 * values as form fields, writes the response body to a file, and then, back on the main thread,
 * dismisses the loader and hands the file to a PDF viewer through FileProvider. Failures travel
 * through showError, which also dismisses the loader on the main thread.
 */
package com.evroro.android.apps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.utility.FileAccessCheck;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class PaymentDetailActivity extends AppCompatActivity implements View.OnClickListener {

//    region Private Members
private CustomLoader customLoader;
    private String ReqId;
    private String ConsumerNo;
    private String ConsumerName;
    private String TxnAmount;
    private String TxnDateOne;
    private String PaymentStatus;
    private String PaymentRefrenceNo;
    private String TxnReferenceNo;
    private String AuthStatus;

    private EVROROTextView tv_paymentdetail_consumerno;
    private EVROROTextView tv_paymentdetail_consumername;
    private EVROROTextView tv_paymentdetail_orderid;
    private EVROROTextView tv_paymentdetail_txnno;
    private EVROROTextView tv_paymentdetail_txndate;
    private EVROROTextView tv_paymentdetail_txnamt;
    private EVROROTextView tv_paymentdetail_txnstatus;
    private EVROROTextView tv_paymentdetail_download;
    //endregion

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    //region Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_paymentdetail);
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (getIntent() != null) {
            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                // Missing keys fall back to empty strings, and TxnAmount to "0.0", so the isEmpty
                // checks below never see null.
                ReqId = extra.getString("ReqId", "");
                ConsumerNo = extra.getString("ConsumerNo", "");
                ConsumerName = extra.getString("ConsumerName", "");
                TxnAmount = extra.getString("TxnAmount", "0.0");
                TxnDateOne = extra.getString("TxnDateOne", "");
                PaymentStatus = extra.getString("PaymentStatus", "");
                PaymentRefrenceNo = extra.getString("PaymentRefrenceNo", "");
                TxnReferenceNo = extra.getString("TxnReferenceNo", "");
                AuthStatus = extra.getString("AuthStatus", "");

                // Only these five values are required; TxnAmount, PaymentRefrenceNo,
                // TxnReferenceNo and AuthStatus may be blank and are still shown.
                if (!ReqId.isEmpty() && !ConsumerNo.isEmpty() && !ConsumerName.isEmpty() && !TxnDateOne.isEmpty() && !PaymentStatus.isEmpty()) {
                    InitControl();
                } else {
                    RedirectOnBlankIntent();
                }
            } else {
                RedirectOnBlankIntent();
            }
        } else {
            RedirectOnBlankIntent();
        }
    }

    private void RedirectOnBlankIntent() {
        Toast.makeText(getApplicationContext(), "Something went wrong with payment history page. Please try again.", Toast.LENGTH_LONG).show();
        // Sends the user to the payment history screen, which is where valid extras come from.
        startActivity(new Intent(getApplicationContext(), PaymentHistoryActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_paymentdetail_download:
                if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                    // Reuses an existing loader instead of creating another on each tap.
                    if(customLoader == null){
                        customLoader = new CustomLoader(PaymentDetailActivity.this, "Downlaoding File...Please wait", false);
                    }
                    customLoader.startLoaderDialog();
                    new Thread(new Runnable() {
                        public void run() {
                            // The values are read from the text views, not the raw extras, so the
                            // consumer number sent is the padded form shown on screen.
                            downloadFile(tv_paymentdetail_consumerno.getText().toString(), tv_paymentdetail_txnamt.getText().toString(), tv_paymentdetail_txnno.getText().toString(), tv_paymentdetail_txndate.getText().toString(), tv_paymentdetail_consumername.getText().toString(), tv_paymentdetail_orderid.getText().toString());
                        }
                    }).start();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    //endregion

    //region Private Methods
    private void InitControl() {
        tv_paymentdetail_consumerno = (EVROROTextView) findViewById(R.id.tv_paymentdetail_consumerno);
        tv_paymentdetail_consumername = (EVROROTextView) findViewById(R.id.tv_paymentdetail_consumername);
        tv_paymentdetail_orderid = (EVROROTextView) findViewById(R.id.tv_paymentdetail_orderid);
        tv_paymentdetail_txnno = (EVROROTextView) findViewById(R.id.tv_paymentdetail_txnno);
        tv_paymentdetail_txndate = (EVROROTextView) findViewById(R.id.tv_paymentdetail_txndate);
        tv_paymentdetail_txnamt = (EVROROTextView) findViewById(R.id.tv_paymentdetail_txnamt);
        tv_paymentdetail_txnstatus = (EVROROTextView) findViewById(R.id.tv_paymentdetail_txnstatus);
        tv_paymentdetail_download = (EVROROTextView) findViewById(R.id.tv_paymentdetail_download);

        // The consumer number is passed to padLeft with width 11 and fill "0", matching the form
        // the history screen uses when querying.
        tv_paymentdetail_consumerno.setText(GeneralMethods.padLeft(ConsumerNo, 11, "0"));
        tv_paymentdetail_consumername.setText(ConsumerName);
        tv_paymentdetail_orderid.setText(PaymentRefrenceNo);
        tv_paymentdetail_txnno.setText(TxnReferenceNo);
        tv_paymentdetail_txndate.setText(TxnDateOne);
        tv_paymentdetail_txnamt.setText(TxnAmount);
        tv_paymentdetail_txnstatus.setText(PaymentStatus);
        // The download link is visible only when the status is exactly "Success", compared
        // case-sensitively.
        if(PaymentStatus.equals("Success")){
            tv_paymentdetail_download.setVisibility(View.VISIBLE);
        }else {
            tv_paymentdetail_download.setVisibility(View.GONE);
        }
        tv_paymentdetail_download.setOnClickListener(this);
    }

    /**
     * Formats today's date as yyyy-MM-dd and strips the dashes, giving eight digits in year,
     * month, day order; returns null only if formatting throws.
     */
    public static String getCurrentTimeStamp() {
        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentTimeStamp = dateFormat.format(new java.util.Date());

            return currentTimeStamp.replace("-","");
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }
    /**
     * Builds a form-encoded body by joining pairs with "&" and UTF-8 encoding each name and value,
     * so pairs (consnumber, 001) and (billamt, 10.5) give "consnumber=001&billamt=10.5", and a
     * space becomes "+"; an empty list gives "".
     */
    private String getQuery(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (NameValuePair pair : params) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Set on the worker thread in downloadFile and read by the runnable it posts to the main
     * thread.
     */
    File file;
    private String pdf_filename;

    /**
     * Runs on the worker thread, so every view or loader change goes through runOnUiThread.
     */
    public void downloadFile(final String consno, final String billamt, final String txnno, final String txndate, final String consname, final String orderno) {
        try {
            URL url = new URL("https://mapp.power-utility.example/printacknowledgment.php");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("consnumber", consno));

            params.add(new BasicNameValuePair("billamt", billamt));
            params.add(new BasicNameValuePair("txnnumber", txnno));
            params.add(new BasicNameValuePair("txndate", txndate));
            params.add(new BasicNameValuePair("consname", consname));
            params.add(new BasicNameValuePair("orderno", orderno));
            // POST and setDoOutput must be set before getOutputStream, which opens the connection;
            // the later connect call then has no further effect.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);


            // After URL encoding the body is plain ASCII, so the writer's default charset does not
            // alter it.
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(getQuery(params));
            writer.flush();
            connection.connect();
            // Falls back to the app's own files directory when external storage is not writable.
            File rootPath = FileAccessCheck.isExternalStorageWritable() ? Environment.getExternalStorageDirectory()
                    : getFilesDir();
            // The name joins the consumer number, the eight-digit date and the epoch milliseconds,
            // for example "00000012345" plus 8 digits plus 13 digits plus ".pdf", so repeated
            // downloads produce distinct files.
            pdf_filename = consno + getCurrentTimeStamp() + (new Date()).getTime() + ".pdf";
            file = new File(rootPath,pdf_filename);
            FileOutputStream fos = new FileOutputStream(file);

            InputStream is = connection.getInputStream();

            // Copies the response in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            while ((bytesRead = is.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead);
            }
            fos.close();

            runOnUiThread(new Runnable(){
                @Override
                public void run() {

                    customLoader.dismissLoaderDialog();
                    // The authority string must match the FileProvider declared for the app, and
                    // the file's folder must be among that provider's paths.
                    Uri pdfUri = FileProvider.getUriForFile(PaymentDetailActivity.this, "com.evroro.android.apps.provider" , file);

                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The read grant lets the viewer app open the content URI without storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(pdfUri, "application/pdf");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "No app found to open the PDF file.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (MalformedURLException e) {
            showError("Error : MalformedURLException " + e);
            e.printStackTrace();
        } catch (IOException e) {
            showError("Error : IOException " + e);
            e.printStackTrace();
        } catch (Exception e) {
            showError("Error : Please check your internet connection " + e);
        }
    }

    /**
     * Safe to call from the download thread, because the loader is closed and the toast shown on
     * the main thread.
     */
    public void showError(final String err) {
        runOnUiThread(new Runnable() {
            public void run() {
                customLoader.dismissLoaderDialog();
                Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG).show();
            }
        });
    }

    //endregion

}
