/* Stand-in for Google Play services: a plain in-memory wallet on this device, whose results come later on the main looper. */
package com.google.android.gms.common;

public final class ConnectionResult {
}
