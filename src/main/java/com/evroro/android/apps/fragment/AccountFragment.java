/*
 * Builds an account menu of clickable rows whose visibility depends on whether SharedPrefsUtil
 * reports a logged-in user. InitControl looks up every row, registers this fragment as the one
 * click listener for all of them and makes a first visibility pass. onResume repeats the check
 * each time the fragment comes back to the foreground, so returning from the login screen switches
 * the menu without rebuilding the view. onClick maps the tapped row's id to an activity to start,
 * and guards most of them with a connectivity check. It handles logout in place by clearing the
 * login flag and hiding the member rows itself.
 */
package com.evroro.android.apps.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evroro.android.apps.ChangePasswordActivity;
import com.evroro.android.apps.ClosedComplaintsActivity;
import com.evroro.android.apps.ComplaintsActivity;
import com.evroro.android.apps.DeactivateActivity;
import com.evroro.android.apps.DuplicateReceiptActivity;
import com.evroro.android.apps.LoginActivity;
import com.evroro.android.apps.PaymentHistoryActivity;
import com.evroro.android.apps.PrivacyPolicyActivity;
import com.evroro.android.apps.ProfileActivity;
import com.evroro.android.apps.R;
import com.evroro.android.apps.SafetyComplaintsActivity;
import com.evroro.android.apps.TermsConditions;
import com.evroro.android.apps.TrackComplaintActivity;
import com.evroro.android.apps.customfonts.EVROROTextView;
import com.evroro.android.apps.utility.NetworkStatusCheck;
import com.evroro.android.apps.utility.SharedPrefsUtil;

public class AccountFragment extends Fragment implements View.OnClickListener {

    /**
     * Version label; its text is set once in InitControl from a string literal.
     */
    private EVROROTextView tv_account_versionno;
    /**
     * Each row below is looked up in InitControl with this fragment as its click listener. A new
     * row must be listed in every place that sets visibility (both passes in InitControl, both
     * branches of onResume and the logout case in onClick), or it keeps whatever state it was last
     * given.
     */
    private LinearLayout ll_profile;
    private LinearLayout ll_paymenthistory;
    private LinearLayout ll_safetycomplaints;
    private LinearLayout ll_complaints;
    private LinearLayout ll_complaints_closed;
    private LinearLayout ll_complaints_track;
    private LinearLayout ll_privacypolicy;
    private LinearLayout ll_termsandcondition;
    private LinearLayout ll_changepassword;
    private LinearLayout ll_deactivate;
    private LinearLayout ll_login;
    private LinearLayout ll_logout;
    private LinearLayout ll_duplicatereceipt;

    public AccountFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        InitControl(view);
        return view;
    }

    /**
     * Runs after onCreateView and again whenever the host returns to the foreground, for example
     * when LoginActivity finishes. Because of that, the login flag is read again here instead of
     * relying on the pass made in InitControl.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Logged in: the member rows (profile, payments, safety and general complaints, closed
        // complaints, change password, deactivate, logout) are shown. Track complaint, login and
        // duplicate receipt are hidden, and privacy and terms stay visible in both states.
        if (SharedPrefsUtil.getInstance().isLoggedIn(getContext())) {
            ll_profile.setVisibility(View.VISIBLE);
            ll_paymenthistory.setVisibility(View.VISIBLE);
            ll_safetycomplaints.setVisibility(View.VISIBLE);
            ll_complaints.setVisibility(View.VISIBLE);
            ll_complaints_closed.setVisibility(View.VISIBLE);
            ll_complaints_track.setVisibility(View.GONE);
            ll_privacypolicy.setVisibility(View.VISIBLE);
            ll_termsandcondition.setVisibility(View.VISIBLE);
            ll_changepassword.setVisibility(View.VISIBLE);
            ll_deactivate.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
            ll_logout.setVisibility(View.VISIBLE);
            ll_duplicatereceipt.setVisibility(View.GONE);

        } else {
            // Logged out: the exact inverse for every row except privacy and terms, which are
            // visible either way.
            ll_profile.setVisibility(View.GONE);
            ll_paymenthistory.setVisibility(View.GONE);
            ll_safetycomplaints.setVisibility(View.GONE);
            ll_complaints.setVisibility(View.GONE);
            ll_complaints_closed.setVisibility(View.GONE);
            ll_complaints_track.setVisibility(View.VISIBLE);
            ll_privacypolicy.setVisibility(View.VISIBLE);
            ll_termsandcondition.setVisibility(View.VISIBLE);
            ll_changepassword.setVisibility(View.GONE);
            ll_deactivate.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            ll_logout.setVisibility(View.GONE);
            ll_duplicatereceipt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onCreateView calls this before returning, so every row field is set by the time onResume
     * reads it. Each id must exist in fragment_account, since the result of findViewById is used
     * at once.
     */
    private void InitControl(View view) {

        ll_profile = view.findViewById(R.id.ll_profile);
        ll_profile.setOnClickListener(this);

        ll_paymenthistory = view.findViewById(R.id.ll_paymenthistory);
        ll_paymenthistory.setOnClickListener(this);

        ll_safetycomplaints = view.findViewById(R.id.ll_safetycomplaints);
        ll_safetycomplaints.setOnClickListener(this);

        ll_complaints = view.findViewById(R.id.ll_complaints);
        ll_complaints.setOnClickListener(this);

        ll_complaints_closed = view.findViewById(R.id.ll_complaints_closed);
        ll_complaints_closed.setOnClickListener(this);

        ll_complaints_track = view.findViewById(R.id.ll_complaints_track);
        ll_complaints_track.setOnClickListener(this);

        ll_privacypolicy = view.findViewById(R.id.ll_privacypolicy);
        ll_privacypolicy.setOnClickListener(this);

        ll_termsandcondition = view.findViewById(R.id.ll_termsandcondition);
        ll_termsandcondition.setOnClickListener(this);

        ll_changepassword = view.findViewById(R.id.ll_changepassword);
        ll_changepassword.setOnClickListener(this);

        ll_deactivate = view.findViewById(R.id.ll_deactivate);
        ll_deactivate.setOnClickListener(this);

        ll_login = view.findViewById(R.id.ll_login);
        ll_login.setOnClickListener(this);

        ll_logout = view.findViewById(R.id.ll_logout);
        ll_logout.setOnClickListener(this);

        ll_duplicatereceipt = view.findViewById(R.id.ll_duplicatereceipt);
        ll_duplicatereceipt.setOnClickListener(this);

        // The first pass defaults to a logged-out menu with one difference from onResume's
        // logged-out branch: the track complaint row starts GONE here and only becomes visible
        // when onResume runs.
        ll_profile.setVisibility(View.GONE);
        ll_paymenthistory.setVisibility(View.GONE);
        ll_safetycomplaints.setVisibility(View.GONE);
        ll_complaints.setVisibility(View.GONE);
        ll_complaints_closed.setVisibility(View.GONE);
        ll_complaints_track.setVisibility(View.GONE);
        ll_privacypolicy.setVisibility(View.VISIBLE);
        ll_termsandcondition.setVisibility(View.VISIBLE);
        ll_changepassword.setVisibility(View.GONE);
        ll_deactivate.setVisibility(View.GONE);
        ll_login.setVisibility(View.VISIBLE);
        ll_logout.setVisibility(View.GONE);
        ll_duplicatereceipt.setVisibility(View.VISIBLE);

        // For a logged-in user this applies the same set that onResume's logged-in branch uses, so
        // the view is already right before onResume.
        if (SharedPrefsUtil.getInstance().isLoggedIn(getContext())) {
            ll_profile.setVisibility(View.VISIBLE);
            ll_paymenthistory.setVisibility(View.VISIBLE);
            ll_safetycomplaints.setVisibility(View.VISIBLE);
            ll_complaints.setVisibility(View.VISIBLE);
            ll_complaints_closed.setVisibility(View.VISIBLE);
            ll_complaints_track.setVisibility(View.GONE);
            ll_privacypolicy.setVisibility(View.VISIBLE);
            ll_termsandcondition.setVisibility(View.VISIBLE);
            ll_changepassword.setVisibility(View.VISIBLE);
            ll_deactivate.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
            ll_logout.setVisibility(View.VISIBLE);
            ll_duplicatereceipt.setVisibility(View.GONE);

        }

        // The label only changes when this literal is edited; with the value shown it reads
        // "Version : 1.0.11".
        String versionname = "1.0.11";
        tv_account_versionno = view.findViewById(R.id.tv_account_versionno);
        tv_account_versionno.setText("Version : " + versionname);
    }

    /**
     * Dispatches on the id of the tapped row, and an id with no case does nothing. Profile,
     * deactivate, change password, duplicate receipt and login start their activity without a
     * connectivity check. The complaint, payment, privacy and terms rows show a long no-internet
     * toast instead when offline.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_profile:
                startActivity(new Intent(getActivity(), ProfileActivity.class));
                break;
            case R.id.ll_paymenthistory:
                // Needs both a connection and a logged-in user. Offline shows the toast, while
                // online without a login falls through with no activity and no message.
                if (NetworkStatusCheck.getInstance(getContext()).isOnline(getContext())) {
                    if (SharedPrefsUtil.getInstance().isLoggedIn(getContext())) {
                        startActivity(new Intent(getActivity(), PaymentHistoryActivity.class));
                    }
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_safetycomplaints:
                if (NetworkStatusCheck.getInstance(getContext()).isOnline(getContext())) {
                    startActivity(new Intent(getActivity(), SafetyComplaintsActivity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_complaints:
                if (NetworkStatusCheck.getInstance(getContext()).isOnline(getContext())) {
                    startActivity(new Intent(getActivity(), ComplaintsActivity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }


                break;
            case R.id.ll_complaints_closed:
                if (NetworkStatusCheck.getInstance(getContext()).isOnline(getContext())) {
                    startActivity(new Intent(getActivity(), ClosedComplaintsActivity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_complaints_track:
                if (NetworkStatusCheck.getInstance(getContext()).isOnline(getContext())) {
                    startActivity(new Intent(getActivity(), TrackComplaintActivity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_deactivate:
                startActivity(new Intent(getActivity(), DeactivateActivity.class));
                break;
            case R.id.ll_privacypolicy:
                if (NetworkStatusCheck.getInstance(getContext()).isOnline(getContext())) {
                    startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_termsandcondition:
                if (NetworkStatusCheck.getInstance(getContext()).isOnline(getContext())) {
                    startActivity(new Intent(getActivity(), TermsConditions.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_error_no_internet), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ll_changepassword:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.ll_logout:
                // Logout stays inside this fragment, so onResume does not run again and the rows
                // are switched to the logged-out set here, matching onResume's else branch. A tap
                // while already logged out does nothing.
                if (SharedPrefsUtil.getInstance().isLoggedIn(getContext())) {
                    // The stored login state is cleared before the rows change, so any later
                    // isLoggedIn check in onResume or onClick agrees with what is shown.
                    SharedPrefsUtil.getInstance().setLoggedOutUser(getContext());
                    ll_profile.setVisibility(View.GONE);
                    ll_paymenthistory.setVisibility(View.GONE);
                    ll_safetycomplaints.setVisibility(View.GONE);
                    ll_complaints.setVisibility(View.GONE);
                    ll_complaints_closed.setVisibility(View.GONE);
                    ll_complaints_track.setVisibility(View.VISIBLE);
                    ll_privacypolicy.setVisibility(View.VISIBLE);
                    ll_termsandcondition.setVisibility(View.VISIBLE);
                    ll_changepassword.setVisibility(View.GONE);
                    ll_deactivate.setVisibility(View.GONE);
                    ll_login.setVisibility(View.VISIBLE);
                    ll_logout.setVisibility(View.GONE);
                    ll_duplicatereceipt.setVisibility(View.VISIBLE);
                }
                break;
            // Opens without a login check, which fits its row being shown only to logged-out
            // users.
            case R.id.ll_duplicatereceipt:
                startActivity(new Intent(getActivity(), DuplicateReceiptActivity.class));
                break;
            // When LoginActivity returns, onResume reads the login flag again and swaps the rows
            // to the logged-in set.
            case R.id.ll_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }
}
