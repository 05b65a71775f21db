/*
 * Searches for earlier payment receipts by consumer number, payment date and amount, and lists the
 * matches so one can be opened in PaymentDetailActivity. Tapping the date field opens a picker
 * that writes dd-MM-yyyy. Search checks connectivity, runs IsValid, reorders the date and starts
 * DuplicateBillListAPI, which hands its list back through onTaskCompleted. That callback swaps in
 * a new list and adapter, while Reset clears the inputs and empties the current list in place.
 * strError carries the messages from the latest IsValid call to the toast shown in onClick.
 */
package com.evroro.android.apps;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.adapter.PaymentHistoryAdapter;
import com.evroro.android.apps.customfonts.ListViewExpanded;
import com.evroro.android.apps.model.PaymentHistoryModel;
import com.evroro.android.apps.sync.DuplicateBillListAPI;
import com.evroro.android.apps.utility.GeneralMethods;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;

import java.util.ArrayList;
import java.util.Calendar;

public class DuplicateReceiptActivity extends AppCompatActivity  implements View.OnClickListener, TaskCompleted<ArrayList<PaymentHistoryModel>>
{
    private EditText et_duplicatereceipt_consumerno, et_duplicatereceipt_date, et_duplicatereceipt_amount;
    private Button btn_duplicatereceipt_search, btn_duplicatereceipt_reset;
    private ListViewExpanded lv_duplicatereceipt_paymenthistorylistory;
    /**
     * Null until the first non-empty search result; after that it is the same list the adapter
     * shows, so clearing it and notifying the adapter empties the screen.
     */
    private ArrayList<PaymentHistoryModel> objPaymentHistoryList;
    private PaymentHistoryAdapter paymentHistoryAdapter;
    private String strError = "";
    /**
     * Position of the first '.' in the amount text, or -1 when there is none; it is only read
     * inside IsValid.
     */
    private int indexOFdec;
    /**
     * Seeded from the current date each time the picker opens, so the dialog always starts on
     * today.
     */
    private int mYear, mMonth, mDay;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_receipt);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_duplicatereceipt);
        actionBar.setDisplayHomeAsUpEnabled(true);

        InitControl();
    }

    private void InitControl()
    {
        et_duplicatereceipt_consumerno =  (EditText) findViewById(R.id.et_duplicatereceipt_consumerno);
        et_duplicatereceipt_date =  (EditText) findViewById(R.id.et_duplicatereceipt_date);
        et_duplicatereceipt_amount =  (EditText) findViewById(R.id.et_duplicatereceipt_amount);
        lv_duplicatereceipt_paymenthistorylistory=(ListViewExpanded) findViewById(R.id.lv_duplicatereceipt_paymenthistorylistory);
        btn_duplicatereceipt_search =  (Button) findViewById(R.id.btn_duplicatereceipt_search);
        btn_duplicatereceipt_reset =  (Button) findViewById(R.id.btn_duplicatereceipt_reset);

        btn_duplicatereceipt_search.setOnClickListener(this);
        btn_duplicatereceipt_reset.setOnClickListener(this);

        et_duplicatereceipt_date.setOnClickListener(this);

        // Builds the detail screen's extras from the tapped row's model; the amount is sent as a
        // string and the date under the key TxnDateOne.
        lv_duplicatereceipt_paymenthistorylistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                PaymentHistoryModel item = (PaymentHistoryModel)parent.getItemAtPosition(position);
                Intent intent = new Intent(DuplicateReceiptActivity.this.getApplicationContext(), PaymentDetailActivity.class);
                intent.putExtra("ReqId", item.getReqId());
                intent.putExtra("ConsumerNo", item.getConsumerNo());
                intent.putExtra("ConsumerName", item.getConsumerName());
                intent.putExtra("TxnAmount", item.getTxnAmount().toString());
                intent.putExtra("TxnDateOne", item.getTxnDate());
                intent.putExtra("PaymentStatus", item.getPaymentStatus());
                intent.putExtra("PaymentRefrenceNo", item.getPaymentRefrenceNo());
                intent.putExtra("TxnReferenceNo", item.getTxnReferenceNo());
                intent.putExtra("AuthStatus", item.getAuthStatus());
                startActivity(intent);
            }
        });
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_duplicatereceipt_reset:

                et_duplicatereceipt_consumerno.setText("");
                et_duplicatereceipt_date.setText("");
                et_duplicatereceipt_amount.setText("");

                // The null checks cover a Reset pressed before any search has returned results.
                if(objPaymentHistoryList != null)
                    objPaymentHistoryList.clear();
                if(paymentHistoryAdapter != null)
                    paymentHistoryAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_duplicatereceipt_search:
                // While offline, validation is skipped and only the no-internet toast appears.
                if(NetworkStatusCheck.getInstance(getApplicationContext()).isOnline(getApplicationContext()))
                {
                    if(IsValid())
                    {
                        String dateTemp = et_duplicatereceipt_date.getText().toString();
                        // Index 2 below needs three dash-separated parts, which the picker's
                        // format supplies; this point is only reached after IsValid has accepted
                        // the date text.
                        String[] datefields = dateTemp.split("-");

                        // dd-MM-yyyy from the picker becomes yyyy-MM-dd for the request
                        String strDate = datefields[2] +"-" + datefields[1] + "-" + datefields[0];
                        new DuplicateBillListAPI(DuplicateReceiptActivity.this, DuplicateReceiptActivity.this).execute(et_duplicatereceipt_consumerno.getText().toString(), strDate, et_duplicatereceipt_amount.getText().toString());
                    }
                    else {
                        Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet),Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.et_duplicatereceipt_date:
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(DuplicateReceiptActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; day and month are both padded
                        // to two digits, so day 5 with monthOfYear 2 gives "05-03-" followed by
                        // the year.
                        et_duplicatereceipt_date.setText(GeneralMethods.padLeft(String.valueOf(dayOfMonth), 2, "0") + "-" + GeneralMethods.padLeft(String.valueOf(monthOfYear + 1), 2, "0") + "-" + year);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;
        }
    }

    /**
     * Checks all three fields on every call and adds one line to strError per failure, so a single
     * toast can list several problems; a field that passes a check is set back to black.
     */
    private Boolean IsValid(){
        strError = "";
        Boolean isvalid = true;

        if(et_duplicatereceipt_consumerno.getText().length() == 0)
        {
            strError += getResources().getString(R.string.addconsumer_error_consno)+"\n";
            isvalid = false;
        }
        else if (et_duplicatereceipt_consumerno.getText().length() == 11)
        {
            et_duplicatereceipt_consumerno.setTextColor(Color.BLACK);
        }
        else
        {
            et_duplicatereceipt_consumerno.setTextColor(Color.RED);
            strError += getResources().getString(R.string.addconsumer_error_consno_one)+"\n";;
            isvalid = false;
        }

        if(et_duplicatereceipt_amount.getText().length() == 0)
        {
            et_duplicatereceipt_amount.setTextColor(Color.RED);
            strError +=  getResources().getString(R.string.duplicatebill_error_amt_01)+"\n";
            isvalid = false;
        }
        else
        {
            indexOFdec = et_duplicatereceipt_amount.getText().toString().indexOf(".");
            if (indexOFdec >= 0)
            {
                // The substring includes the dot itself, so a length over 3 means more than two
                // digits after it. "12.345" gives ".345" (length 4) and is rejected, while "12.34"
                // gives ".34" and passes.
                String value = et_duplicatereceipt_amount.getText().toString().substring(indexOFdec);
                if (value.length() > 3)
                {
                    et_duplicatereceipt_amount.setTextColor(Color.RED);
                    strError +=  getResources().getString(R.string.duplicatebill_error_amt_02)+"\n";
                    isvalid = false;
                }
                else
                {
                    et_duplicatereceipt_amount.setTextColor(Color.BLACK);
                }
            }
            else
            {
                et_duplicatereceipt_amount.setTextColor(Color.BLACK);
            }

            // Zero, negative and unreadable amounts (such as ".") are rejected even when the
            // decimal places are within the limit.
            double amount;
            try
            {
                // Text that Double.valueOf cannot parse is treated as 0, so it fails the
                // positive-amount check below instead of throwing.
                amount = Double.valueOf(et_duplicatereceipt_amount.getText().toString());
            }
            catch (NumberFormatException e)
            {
                amount = 0;
            }
            if (amount <= 0)
            {
                et_duplicatereceipt_amount.setTextColor(Color.RED);
                strError +=  getResources().getString(R.string.duplicatebill_error_amt_03)+"\n";
                isvalid = false;
            }
            else
            {
                et_duplicatereceipt_amount.setTextColor(Color.BLACK);
            }
        }

        // An empty date adds only the date_00 message, because the IsValidDate check below runs
        // only on non-empty text; the two date messages never appear together.
        if(et_duplicatereceipt_date.getText().length() == 0)
        {
            strError +=  getResources().getString(R.string.duplicatebill_error_date_00)+"\n";
            isvalid = false;
        }

        if(et_duplicatereceipt_date.getText().length() != 0)
        {
            if(!GeneralMethods.IsValidDate(et_duplicatereceipt_date.getText().toString()))
            {
                strError +=  getResources().getString(R.string.duplicatebill_error_date_01)+"\n";
                isvalid = false;
            }
        }

        return isvalid;
    }

    @Override
    public void onTaskCompleted(ArrayList<PaymentHistoryModel> objResult) {
        // The previous results are emptied first, so an empty or failed search does not leave the
        // earlier list on screen.
        if(objPaymentHistoryList != null)
            objPaymentHistoryList.clear();
        if(paymentHistoryAdapter != null)
            paymentHistoryAdapter.notifyDataSetChanged();

        if(objResult != null && objResult.size() > 0)
        {
            // A non-empty result replaces the list reference and gets a fresh adapter rather than
            // being copied into the old list.
            objPaymentHistoryList = objResult;
            paymentHistoryAdapter = new PaymentHistoryAdapter(getApplicationContext(), objPaymentHistoryList);
            lv_duplicatereceipt_paymenthistorylistory.setAdapter(paymentHistoryAdapter);
        }
        else
        {
            // Reached for both a null result and an empty one.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.payment_histor_error_00),Toast.LENGTH_LONG).show();
        }
    }
}
