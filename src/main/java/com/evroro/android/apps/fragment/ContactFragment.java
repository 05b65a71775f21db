/*
 * Shows office cards and opens the same contact list activity for each of them, telling them apart
 * only by an integer extra. InitControl wires four cards to this fragment as their listener.
 * onClick maps the tapped card's id to a number, and GetIntentByOffice wraps that number in the
 * intent that is started.
 */
package com.evroro.android.apps.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.evroro.android.apps.ContactListActivity;
import com.evroro.android.apps.R;

public class ContactFragment extends Fragment implements View.OnClickListener {

    private CardView cv_officelist_suratcitycircle;
    private CardView cv_officelist_suratruralcircle;
    private CardView cv_officelist_corporate;
    private CardView cv_officelist_valsadcircle;
    private CardView cv_officelist_bharuchcircle;

    public ContactFragment() {
        //  Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        InitControl(view);
        return view;
    }

    private void InitControl(View view) {
        cv_officelist_suratcitycircle = view.findViewById(R.id.cv_officelist_suratcitycircle);
        cv_officelist_suratruralcircle = view.findViewById(R.id.cv_officelist_suratruralcircle);
        cv_officelist_valsadcircle = view.findViewById(R.id.cv_officelist_valsadcircle);
        cv_officelist_bharuchcircle = view.findViewById(R.id.cv_officelist_bharuchcircle);

        cv_officelist_suratcitycircle.setOnClickListener(this);
        cv_officelist_suratruralcircle.setOnClickListener(this);
        cv_officelist_valsadcircle.setOnClickListener(this);
        cv_officelist_bharuchcircle.setOnClickListener(this);
    }

    /**
     * Every card gets an intent for ContactListActivity; the only difference is the int stored
     * under the key "officelocation". That key string and the numbers passed in have to match what
     * the receiving activity reads.
     */
    private Intent GetIntentByOffice(int officeLocation) {
        Intent intent = new Intent(getActivity(), ContactListActivity.class);
        intent.putExtra("officelocation", officeLocation);
        return intent;
    }

    @Override
    public void onClick(View view) {
        // The mapping does not follow card order: Surat city sends 2, Surat rural 1, Valsad 3 and
        // Bharuch 4. Swapping two cases therefore changes which list opens. Ids without a case are
        // ignored.
        switch (view.getId()) {
            case R.id.cv_officelist_suratcitycircle:
                startActivity(GetIntentByOffice(2));
                break;
            case R.id.cv_officelist_suratruralcircle:
                startActivity(GetIntentByOffice(1));
                break;
            case R.id.cv_officelist_valsadcircle:
                startActivity(GetIntentByOffice(3));
                break;
            case R.id.cv_officelist_bharuchcircle:
                startActivity(GetIntentByOffice(4));
                break;
        }
    }
}
