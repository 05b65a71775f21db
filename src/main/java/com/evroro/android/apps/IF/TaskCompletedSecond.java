package com.evroro.android.apps.IF;

/**
 * This Generic Interface Can Used For Handling Different ASYNC Task
 * Which Have Same PostExecution Return Type But Different Triggers.
 * */
public interface TaskCompletedSecond<T> {
    /**
     * SplashActivity uses this for ChargeUpdateAPI results, keeping them apart from
     * onTaskCompleted.
     */
    void onTaskCompletedSecond(T response);
}
