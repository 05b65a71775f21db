/*
 * Callback for a list row's button that receives the clicked row's position.
 */
package com.evroro.android.apps.IF;

public interface ListAdapterListener {
    void onClickAtButton(int position);
}
