/*
 * Generic callback with two overloads, one for a T result and one for a String error code.
 */
package com.evroro.android.apps.IF;

public interface TaskCompletedThird<T> {
    void onTaskCompletedThird(T response);
    void onTaskCompletedThird(String ErrorCode);
}
