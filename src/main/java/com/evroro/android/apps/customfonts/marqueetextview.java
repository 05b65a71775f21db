/*
 * A text view that always reports itself focused and passes only focus gains to TextView, so focus
 * loss never reaches TextView and a marquee on it is not stopped.
 */
package com.evroro.android.apps.customfonts;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class marqueetextview extends TextView {
    public marqueetextview(Context context) { super(context); }

    public marqueetextview(Context context, AttributeSet attrs) { super(context, attrs); }

    public marqueetextview(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /**
     * Focus loss is not passed to the superclass, so the view never runs TextView's unfocus
     * handling.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Showing marque
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Losing window focus is swallowed the same way; only gaining it reaches TextView.
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    @Override
    public boolean isFocused() {
        // Answering true regardless of real focus makes every focus check on this view pass.
        return true;
    }

}
