/*
 * Runs a callback once after a given number of seconds; for example, 3 posts it 3000 ms later on
 * the calling thread's Looper, which that thread must have.
 */
package com.evroro.android.apps.utility;

import android.os.Handler;

public class DelayMechanism {
  public interface DelayCallback{
      void afterDelay();
  }

  public static void delay(int secs, DelayCallback delayCallback){
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
          @Override
          public void run() {
              delayCallback.afterDelay();
          }
      }, secs * 1000);
  }
}
