/*
 * Builds the home tab from fragment_home. It fills the banner pager with two drawables and routes
 * every card click through one onClick switch to the screen for that service. Three cards open
 * ConsumerListActivity with the mode 1, 2 or 3 in the extra ConsumerListFrom. The bill payment
 * card uses mode 1 only for a logged-in user and sends a guest straight to BillPaymentActivity.
 * The other six cards start their activity with no extras.
 */
package com.evroro.android.apps.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evroro.android.apps.BillPaymentActivity;
import com.evroro.android.apps.ConsumerListActivity;
import com.evroro.android.apps.ElectricityTheftActivity;
import com.evroro.android.apps.EnergyCalculatorActivity;
import com.evroro.android.apps.MobileRegistrationActivity;
import com.evroro.android.apps.NonConsumerNewComplaintActivity;
import com.evroro.android.apps.OutageInformationActivity;
import com.evroro.android.apps.R;
import com.evroro.android.apps.SafetyComplaintActivity;
import com.evroro.android.apps.adapter.BannerViewPagerAdapter;
import com.evroro.android.apps.utility.SharedPrefsUtil;

import java.util.ArrayList;

/**
 * Home tab: a banner pager and one card per service. Every card sends its click to onClick below.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private ViewPager vp_home_banner;
    private CardView cv_home_billpayment;
    private CardView cv_home_complaint;
    private CardView cv_home_nopower;
    private CardView cv_home_nonconsumercomplaint;
    private CardView cv_home_safetycomplaint;
    private CardView cv_home_electricitytheft;
    private CardView cv_home_energycalculator;
    private CardView cv_home_outageinformation;
    private CardView cv_home_mobileregistration;

    public HomeFragment() {
        //  Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Views are found through the freshly inflated view, because getView() still returns null
        // until onCreateView has returned.
        InitControl(view);
        return view;
    }

    private void InitControl(View view) {
        // The list order is the page order, so banner_one is the first page and banner_two the
        // second.
        ArrayList<Integer> banner = new ArrayList<>();
        banner.add(R.drawable.banner_one);
        banner.add(R.drawable.banner_two);
        vp_home_banner = view.findViewById(R.id.vp_home_banner);
        vp_home_banner.setAdapter(new BannerViewPagerAdapter(getContext(), banner));

        cv_home_billpayment = view.findViewById(R.id.cv_home_billpayment);
        cv_home_complaint = view.findViewById(R.id.cv_home_complaint);
        cv_home_nopower = view.findViewById(R.id.cv_home_nopower);
        cv_home_nonconsumercomplaint = view.findViewById(R.id.cv_home_nonconsumercomplaint);
        cv_home_safetycomplaint = view.findViewById(R.id.cv_home_safetycomplaint);
        cv_home_electricitytheft = view.findViewById(R.id.cv_home_electricitytheft);
        cv_home_energycalculator = view.findViewById(R.id.cv_home_energycalculator);
        cv_home_outageinformation = view.findViewById(R.id.cv_home_outageinformation);
        cv_home_mobileregistration = view.findViewById(R.id.cv_home_mobileregistration);

        // All nine cards share this fragment as listener, so a new card needs both a
        // setOnClickListener here and a case in onClick; a card with no case does nothing when
        // clicked.
        cv_home_billpayment.setOnClickListener(this);
        cv_home_complaint.setOnClickListener(this);
        cv_home_nopower.setOnClickListener(this);
        cv_home_nonconsumercomplaint.setOnClickListener(this);
        cv_home_safetycomplaint.setOnClickListener(this);
        cv_home_electricitytheft.setOnClickListener(this);
        cv_home_energycalculator.setOnClickListener(this);
        cv_home_outageinformation.setOnClickListener(this);
        cv_home_mobileregistration.setOnClickListener(this);
    }

    /**
     * ConsumerListActivity lists the user's consumers in the given mode; it handles a logged-out
     * user itself.
     */
    private Intent GetConsumerListIntent(int consumerListFrom) {
        // The mode tells ConsumerListActivity which flow it was opened for: 1 for bill payment, 2
        // for a complaint, 3 for no power.
        Intent intent = new Intent(getActivity(), ConsumerListActivity.class);
        intent.putExtra("ConsumerListFrom", consumerListFrom);
        return intent;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A guest pays through the verify step of BillPaymentActivity, which is set up only
            // when the extras hold IsLogInUser=false. A logged-in user picks a consumer first.
            case R.id.cv_home_billpayment:
                // Login is checked at click time rather than when the view is built, so logging in
                // or out while the tab stays open still picks the right path.
                if (SharedPrefsUtil.getInstance().isLoggedIn(getContext())) {
                    startActivity(GetConsumerListIntent(1));
                } else {
                    Intent intent = new Intent(getActivity(), BillPaymentActivity.class);
                    intent.putExtra("IsLogInUser", false);
                    startActivity(intent);
                }
                break;
            case R.id.cv_home_complaint:
                // Unlike bill payment, the complaint and no-power cards go to ConsumerListActivity
                // whether or not the user is logged in.
                startActivity(GetConsumerListIntent(2));
                break;
            case R.id.cv_home_nopower:
                startActivity(GetConsumerListIntent(3));
                break;
            case R.id.cv_home_nonconsumercomplaint:
                // This activity and the rest below start with no extras and do not depend on login
                // state.
                startActivity(new Intent(getActivity(), NonConsumerNewComplaintActivity.class));
                break;
            case R.id.cv_home_safetycomplaint:
                startActivity(new Intent(getActivity(), SafetyComplaintActivity.class));
                break;
            case R.id.cv_home_electricitytheft:
                startActivity(new Intent(getActivity(), ElectricityTheftActivity.class));
                break;
            case R.id.cv_home_energycalculator:
                startActivity(new Intent(getActivity(), EnergyCalculatorActivity.class));
                break;
            case R.id.cv_home_outageinformation:
                startActivity(new Intent(getActivity(), OutageInformationActivity.class));
                break;
            case R.id.cv_home_mobileregistration:
                startActivity(new Intent(getActivity(), MobileRegistrationActivity.class));
                break;
        }
    }
}
