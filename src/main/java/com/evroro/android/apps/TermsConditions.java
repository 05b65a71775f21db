package com.evroro.android.apps;

/**
 * Shows the terms and conditions page from the app's bundled assets, as PrivacyPolicyActivity
 * shows its page.
 */
public class TermsConditions extends PrivacyPolicyActivity {

    public TermsConditions() {
        page = "terms.html";
        title = R.string.activity_termsconditions;
    }
}
