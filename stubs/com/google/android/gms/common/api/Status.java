/* Stand-in for Google Play services: a plain in-memory wallet on this device, whose results come later on the main looper. */
package com.google.android.gms.common.api;

public final class Status {
  public static final int SUCCESS = 0;

  private final int statusCode;

  public Status(int statusCode) {
    this.statusCode = statusCode;
  }

  public boolean isSuccess() {
    return statusCode == SUCCESS;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
