/* Stand-in for Google Play services: a plain in-memory wallet on this device, whose results come later on the main looper. */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result that reaches its callback later, on the main looper. */
public final class PendingResult<R> {
  private final R result;

  public PendingResult(R result) {
    this.result = result;
  }

  public void setResultCallback(ResultCallback<? super R> callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
  }
}
