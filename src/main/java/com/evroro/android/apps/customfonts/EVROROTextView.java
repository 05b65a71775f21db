/*
 * A TextView subclass that adds no behaviour; each of its three constructors passes its arguments
 * unchanged to the matching TextView constructor.
 */
package com.evroro.android.apps.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EVROROTextView extends TextView {
    public EVROROTextView(Context context) { super(context); }

    public EVROROTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public EVROROTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
