/*
 * An EditText subclass that adds no behaviour; each of its three constructors passes its arguments
 * unchanged to the matching EditText constructor.
 */
package com.evroro.android.apps.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EVROROEditText extends EditText {
    public EVROROEditText(Context context) { super(context); }

    public EVROROEditText(Context context, AttributeSet attrs) { super(context, attrs); }

    public EVROROEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
