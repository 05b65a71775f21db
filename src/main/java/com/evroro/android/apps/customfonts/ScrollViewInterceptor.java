/*
 * A scroll view that takes over a touch gesture from its children once the finger has moved more
 * than 50 pixels up or down from where it went down.
 */
package com.evroro.android.apps.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewInterceptor extends ScrollView {
    float startY;

    public ScrollViewInterceptor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event goes through onTouchEvent first, so the scroll view's own drag tracking
        // stays current while children still get the gesture.
        onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float diff = Math.abs(startY - event.getY());
            if (diff > 50) {
                return true;
            }
        }
        return false;
    }
}
