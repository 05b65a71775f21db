package com.evroro.android.apps.utility;

import android.os.Build;
import android.text.Layout;
import android.widget.TextView;

public class TextJustification {

    /**
     * Justifies the text on API 26 and later; older versions keep the default alignment.
     */
    public static void justify(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
