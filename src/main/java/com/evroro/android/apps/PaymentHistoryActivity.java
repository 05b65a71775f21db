/*
 * Lets the signed-in user pick one of their registered consumer numbers and lists that consumer's
 * payments. InitControl wires the views and asks RegistredConsumerListAPI for the consumers linked
 * to the stored login email; onTaskCompletedThird puts a placeholder at index 0 and fills the
 * spinner. Choosing a real entry calls PaymentHistoryListAPI, whose result reaches onTaskCompleted
 * and replaces the list adapter. Tapping a row opens PaymentDetailActivity with that payment's
 * fields as extras.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.adapter.ConsumerAdapter;
import com.evroro.android.apps.adapter.PaymentHistoryAdapter;
import com.evroro.android.apps.model.PaymentHistoryModel;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.sync.PaymentHistoryListAPI;
import com.evroro.android.apps.sync.RegistredConsumerListAPI;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

import java.util.ArrayList;

public class PaymentHistoryActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, TaskCompleted<ArrayList<PaymentHistoryModel>>, TaskCompletedThird<ArrayList<RegConsModel>> {

    //region Private Members
    private Spinner spn_paymenthistory_consumerno;
    private ListView lv_paymenthistory_paymenthistorylistory;
    /**
     * After onTaskCompletedThird, index 0 is the placeholder and each later index matches the same
     * spinner position.
     */
    private ArrayList<RegConsModel> regConsModelArrayList;
    private ArrayList<PaymentHistoryModel> objPaymentHistoryList;
    private PaymentHistoryAdapter paymentHistoryAdapter;
    //endregion

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    //region Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_paymenthistory);
        actionBar.setDisplayHomeAsUpEnabled(true);
        InitControl();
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()) {
            case R.id.spn_paymenthistory_consumerno:
                // Position 0 is the placeholder, including the initial selection after the adapter
                // is set, so it clears the list instead of fetching.
                if (position > 0) {
                    if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
                        // Sends the login email, the consumer number padded by padLeft to width 11
                        // with "0", and the literal "1"; the response arrives in onTaskCompleted.
                        new PaymentHistoryListAPI(this, this).execute(SharedPrefsUtil.getInstance().getLoggedInUserEmail(getApplicationContext()), GeneralMethods.padLeft(regConsModelArrayList.get(position).getConsumerNo(), 11, "0"), "1");
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (objPaymentHistoryList != null) {
                        // Empties the list the current adapter holds and notifies it, so the rows
                        // vanish without a new adapter.
                        objPaymentHistoryList.clear();
                    }
                    if (paymentHistoryAdapter != null) {
                        paymentHistoryAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
    //endregion

    //region Private Methods
    private void InitControl() {
        lv_paymenthistory_paymenthistorylistory = (ListView) findViewById(R.id.lv_paymenthistory_paymenthistorylistory);
        spn_paymenthistory_consumerno = (Spinner) findViewById(R.id.spn_paymenthistory_consumerno);
        // The listener is attached before the spinner is filled, so the first selection event is
        // already handled.
        spn_paymenthistory_consumerno.setOnItemSelectedListener(PaymentHistoryActivity.this);
        FillConsumerList();

        //region Event to open Payment Detail
        lv_paymenthistory_paymenthistorylistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PaymentHistoryModel modelRef = (PaymentHistoryModel) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(getApplicationContext(), PaymentDetailActivity.class);
                // These key names must match the ones PaymentDetailActivity reads; if ReqId,
                // ConsumerNo, ConsumerName, TxnDateOne or PaymentStatus is empty there, it toasts
                // and returns to this screen.
                intent.putExtra("ReqId", modelRef.getReqId());
                intent.putExtra("ConsumerNo", modelRef.getConsumerNo());
                intent.putExtra("ConsumerName", modelRef.getConsumerName());
                // The amount is sent as text because the detail screen reads every extra as a
                // string.
                intent.putExtra("TxnAmount", modelRef.getTxnAmount().toString());
                intent.putExtra("TxnDateOne", modelRef.getTxnDate());
                intent.putExtra("PaymentStatus", modelRef.getPaymentStatus());
                intent.putExtra("PaymentRefrenceNo", modelRef.getPaymentRefrenceNo());
                intent.putExtra("TxnReferenceNo", modelRef.getTxnReferenceNo());
                intent.putExtra("AuthStatus", modelRef.getAuthStatus());
                startActivity(intent);
            }
        });
        //endregion
    }

    private void FillConsumerList() {
        if (NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            new RegistredConsumerListAPI(PaymentHistoryActivity.this, this).execute(SharedPrefsUtil.getInstance().getLoggedInUserEmail(getApplicationContext()));
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
        }
    }
    //endregion

    //region TaskCompleted Methods
    @Override
    public void onTaskCompletedThird(ArrayList<RegConsModel> data) {
        if (data != null && data.size() > 0) {
            //set first as select
            regConsModelArrayList = data;
            // Inserts the placeholder at the front of the list returned by the API, shifting real
            // consumers to positions 1 and up.
            regConsModelArrayList.add(0, new RegConsModel("-Select Consumer No-", "", "", ""));
            ConsumerAdapter consumerAdapter = new ConsumerAdapter(getApplicationContext(), regConsModelArrayList);
            spn_paymenthistory_consumerno.setAdapter(consumerAdapter);
        }
    }

    @Override
    public void onTaskCompletedThird(String data) {

    }

    @Override
    public void onTaskCompleted(ArrayList<PaymentHistoryModel> data) {
        // Old rows are cleared first, so an empty or failed lookup shows an empty list with the
        // toast, not the previous consumer's payments.
        if (objPaymentHistoryList != null) {
            objPaymentHistoryList.clear();
        }
        if (paymentHistoryAdapter != null) {
            paymentHistoryAdapter.notifyDataSetChanged();
        }
        if (data != null && data.size() > 0) {
            objPaymentHistoryList = data;
            // A new adapter is built for each result and bound to the list view.
            paymentHistoryAdapter = new PaymentHistoryAdapter(getApplicationContext(), objPaymentHistoryList);
            lv_paymenthistory_paymenthistorylistory.setAdapter(paymentHistoryAdapter);
        } else {
            //error message
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.payment_histor_error_00), Toast.LENGTH_LONG).show();
        }
    }
    //endregion
}
