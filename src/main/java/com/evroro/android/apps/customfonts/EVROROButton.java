/*
 * A Button subclass that adds no behaviour; each of its three constructors passes its arguments
 * unchanged to the matching Button constructor.
 */
package com.evroro.android.apps.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class EVROROButton extends Button {
    public EVROROButton(Context context) { super(context); }

    public EVROROButton(Context context, AttributeSet attrs) { super(context, attrs); }

    public EVROROButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
