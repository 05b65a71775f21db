/*
 * Shows the logged-in user's registered consumers and routes a tapped row according to the integer
 * ConsumerListFrom extra: 1 opens bill payment, 2 opens a new complaint, 3 sends a no-power
 * complaint at once, and any other value opens MainActivity. RegistredConsumerListAPI fetches the
 * list on creation and again on every resume. The list arrives in onTaskCompletedThird(ArrayList),
 * which installs a new adapter and shows or hides the add button. Deleting a row goes from the
 * adapter's button callback through a confirmation dialog to ConsumerUnmapAPI. The string overload
 * of onTaskCompletedThird handles the outcome codes and, on "99", removes the row saved in
 * ItemPosition.
 */
package com.evroro.android.apps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evroro.android.apps.IF.ListAdapterListener;
import com.evroro.android.apps.IF.TaskCompleted;
import com.evroro.android.apps.IF.TaskCompletedThird;
import com.evroro.android.apps.adapter.RegisteredConsumerAdapter;
import com.evroro.android.apps.model.RegConsModel;
import com.evroro.android.apps.sync.ConsumerUnmapAPI;
import com.evroro.android.apps.sync.NoPowerComplainAPI;
import com.evroro.android.apps.sync.RegistredConsumerListAPI;
import com.evroro.android.apps.utility.LocaleHelper;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class ConsumerListActivity extends AppCompatActivity implements View.OnClickListener, ListAdapterListener, TaskCompleted<String>, TaskCompletedThird<ArrayList<RegConsModel>> {

    private FloatingActionButton fab_consumerlist_add;
    /**
     * Decides what a row tap does. It is read once from the launch extras in onCreate and is also
     * forwarded to AddConsumerActivity; it stays 0 when the extra is absent, which sends taps to
     * MainActivity.
     */
    private int ConsumerListFrom = 0;
    private ListView lv_consumerlist_list;
    /**
     * Stays "Y" unless the user answers no in the mode-3 location dialog, and is sent as it stands
     * with every no-power complaint.
     */
    private String IsAtLocation = "Y";
    /**
     * Empty until a mode-3 tap finds a logged-in user; if nobody is logged in it keeps its
     * previous value.
     */
    private String UserMasterId = "";
    /**
     * Row index of the pending deletion. DeleteItemMethod sets it and the "99" result reads it, so
     * it assumes the list has not been replaced in between.
     */
    private int ItemPosition;

    /**
     * Null until the first non-empty fetch result arrives; DeleteItemMethod and the "99" handling
     * both index into it.
     */
    private ArrayList<RegConsModel> regConsModelArrayList;
    private RegisteredConsumerAdapter registeredConsumerAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper.onAttach before the activity uses it, so
        // later resource lookups go through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_list);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.activity_consumerlist);
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The extra must be read before InitControl, which branches on ConsumerListFrom
                // both for the dialog and for row taps.
                ConsumerListFrom = bundle.getInt("ConsumerListFrom", 0);
            }
        }

        InitControl();
    }

    private void alertForComplaint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerListActivity.this);
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own container.
        builder.setView(inflater.inflate(R.layout.location_fragment_dialog_one, null));
        // The dialog cannot be cancelled, so it closes only through one of the two buttons, and
        // each button records its answer in IsAtLocation.
        builder.setCancelable(false).setNegativeButton(getResources().getString(R.string.complaintdetail_user_no), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                IsAtLocation = "N";
                dialog.dismiss();
            }
        })
                .setPositiveButton(getResources().getString(R.string.complaintdetail_user_yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        IsAtLocation = "Y";
                        dialog.dismiss();
                    }
                });
        AlertDialog selectLocation = builder.create();
        selectLocation.show();
    }

    private void InitControl() {
        lv_consumerlist_list = (ListView) findViewById(R.id.lv_consumerlist_list);

        fab_consumerlist_add = (FloatingActionButton) findViewById(R.id.fab_consumerlist_add);
        fab_consumerlist_add.setOnClickListener(this);

        // The location question is asked only in no-power mode (3), whose complaint sends the
        // answer, before the list is fetched.
        if (ConsumerListFrom == 3) {
            alertForComplaint();
        }

        // First fetch. onResume runs right after onCreate and calls FillConsumerList again, so a
        // fresh start requests the list twice.
        FillConsumerList();

        lv_consumerlist_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every tap needs connectivity, including the modes that only open another screen.
                if (NetworkStatusCheck.getInstance(ConsumerListActivity.this.getApplicationContext()).isOnline(ConsumerListActivity.this.getApplicationContext())) {
                    if (ConsumerListFrom == 1) {
                        RegConsModel regConsModel = (RegConsModel) adapterView.getItemAtPosition(i);

                        Context context = getApplicationContext();
                        Intent intent = new Intent(context, BillPaymentActivity.class);
                        // Only this route sets IsLogInUser; mode 2 passes the same four consumer
                        // fields without it.
                        intent.putExtra("IsLogInUser", true);
                        intent.putExtra("ConsumerNo", regConsModel.getConsumerNo());
                        intent.putExtra("ConsumerName", regConsModel.getConsumerName());
                        intent.putExtra("ConsumerEmail", regConsModel.getEmail());
                        intent.putExtra("ConsumerMobile", regConsModel.getMobileNo());
                        startActivity(intent);
                    } else if (ConsumerListFrom == 2) {
                        RegConsModel regConsModel = (RegConsModel) adapterView.getItemAtPosition(i);

                        Context context = getApplicationContext();
                        Intent intent = new Intent(context, NewComplaintActivity.class);
                        intent.putExtra("ConsumerNo", regConsModel.getConsumerNo());
                        intent.putExtra("ConsumerName", regConsModel.getConsumerName());
                        intent.putExtra("ConsumerEmail", regConsModel.getEmail());
                        intent.putExtra("ConsumerMobile", regConsModel.getMobileNo());
                        startActivity(intent);
                    } else if (ConsumerListFrom == 3) {
                        if (NetworkStatusCheck.getInstance(ConsumerListActivity.this.getApplicationContext()).isOnline(ConsumerListActivity.this.getApplicationContext())) {
                            if (SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
                                UserMasterId = SharedPrefsUtil.getInstance().getLoggedInUserId(getApplicationContext());
                            }

                            RegConsModel regConsModel = (RegConsModel) adapterView.getItemAtPosition(i);
                            // Arguments go in this order: consumer number, mobile, email, the
                            // user's first and last names joined by a space, the coordinates held
                            // in Global, the location answer, the literal "1" and UserMasterId.
                            // This activity is passed as the callback target.
                            new NoPowerComplainAPI(ConsumerListActivity.this, ConsumerListActivity.this).execute(
                                    regConsModel.getConsumerNo(),
                                    regConsModel.getMobileNo(),
                                    regConsModel.getEmail(),
                                    SharedPrefsUtil.getInstance().getLoggedInUserFName(getApplicationContext())
                                            + " " + SharedPrefsUtil.getInstance().getLoggedInUserLName(getApplicationContext()),
                                    Global.Latitude,
                                    Global.Longitude,
                                    IsAtLocation,
                                    "1",
                                    UserMasterId);
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Any mode other than 1, 2 or 3 ignores the tapped row and just opens
                        // MainActivity.
                        startActivity(new Intent(ConsumerListActivity.this, MainActivity.class));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Looks up consumers by the logged-in user's email. Without connectivity it shows only a toast
     * and leaves the current list as it is.
     */
    private void FillConsumerList() {
        if (NetworkStatusCheck.getInstance(ConsumerListActivity.this.getApplicationContext()).isOnline(ConsumerListActivity.this.getApplicationContext())) {
            new RegistredConsumerListAPI(ConsumerListActivity.this, this).execute(SharedPrefsUtil.getInstance().getLoggedInUserEmail(getApplicationContext()));
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
        }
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
        if (view.getId() == R.id.fab_consumerlist_add) {
            Intent intent = new Intent(ConsumerListActivity.this, AddConsumerActivity.class);
            intent.putExtra("ConsumerListFrom", ConsumerListFrom);
            // A consumer added on that screen shows up here only when onResume fetches the list
            // again after returning.
            startActivity(intent);
        }
    }

    @Override
    public void onClickAtButton(final int position) {
        // Connectivity is checked before asking, so the dialog never appears offline. It is not
        // checked again when Yes is pressed.
        if (NetworkStatusCheck.getInstance(ConsumerListActivity.this.getApplicationContext()).isOnline(ConsumerListActivity.this.getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerListActivity.this);
            builder.setTitle(getResources().getString(R.string.consumerlist_error_delete));
            builder.setMessage(getResources().getString(R.string.consumerlist_error_delete_confirm)).setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.consumerlist_error_delete_yes), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            // position is the adapter's row index and is used directly as an index
                            // into regConsModelArrayList.
                            DeleteItemMethod(position);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.consumerlist_error_delete_no), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void DeleteItemMethod(int position) {
        ItemPosition = position;
        // When no user is logged in, nothing is sent and only ItemPosition changes.
        if (SharedPrefsUtil.getInstance().isLoggedIn(getApplicationContext())) {
            new ConsumerUnmapAPI(ConsumerListActivity.this, ConsumerListActivity.this)
                    .execute(
                            SharedPrefsUtil.getInstance().getLoggedInUserEmail(getApplicationContext()),
                            regConsModelArrayList.get(position).getConsumerNo());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume picks up changes made on other screens, such as a consumer
        // added through the add button.
        FillConsumerList();
    }

    @Override
    public void onTaskCompletedThird(ArrayList<RegConsModel> arrayList) {
        // A null or empty result leaves the previous list and adapter in place, but the add button
        // state is still recomputed.
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                regConsModelArrayList = arrayList;
                // Each non-empty fetch builds a new adapter over the new list. The activity is
                // passed as the adapter's ListAdapterListener, which is where onClickAtButton
                // comes from.
                registeredConsumerAdapter = new RegisteredConsumerAdapter(getApplicationContext(), regConsModelArrayList, ConsumerListActivity.this);
                lv_consumerlist_list.setAdapter(registeredConsumerAdapter);
            }
        }
        DisplayAddButton();
    }

    private void DisplayAddButton() {
        if (regConsModelArrayList != null) {
            // The button is hidden only at exactly 5 consumers: 5 hides it, while 4 or 6 show it.
            // With no list yet it is shown.
            if (regConsModelArrayList.size() == 5) {
                fab_consumerlist_add.hide();
            } else {
                fab_consumerlist_add.show();
            }
        } else {
            fab_consumerlist_add.show();
        }
    }

    @Override
    public void onTaskCompletedThird(String result) {
        if (result != null) {
            // Only "00", "98" and "99" are recognised; any other non-null code shows no message.
            if (result.equalsIgnoreCase("00")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.consumerlist_error_delete_00), Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("98")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.consumerlist_error_delete_98), Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("99")) {
                // Removing the row from the list the adapter holds and notifying the adapter
                // updates the screen without a refetch. DisplayAddButton then shows the button
                // again when the count drops from 5 to 4.
                regConsModelArrayList.remove(ItemPosition);
                registeredConsumerAdapter.notifyDataSetChanged();
                DisplayAddButton();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.consumerlist_error_delete_99), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.consumerlist_error_delete_01), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTaskCompleted(String result) {
        // Any non-empty text becomes the dialog message word for word; null or empty text only
        // shows an error toast.
        if (result != null && !result.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ConsumerListActivity.this);
            builder.setTitle(getResources().getString(R.string.home_nopower_title));
            builder.setMessage(result).setCancelable(false)
                    .setNegativeButton(getResources().getString(R.string.home_nopower_okay), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.home_nopower_error_00), Toast.LENGTH_LONG).show();
        }
    }
}
