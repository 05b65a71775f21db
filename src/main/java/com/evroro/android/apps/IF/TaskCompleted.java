/*
 * Generic callback that delivers one async task's result of type T.
 */
package com.evroro.android.apps.IF;

public interface TaskCompleted<T>{
    void onTaskCompleted(T response);
}
