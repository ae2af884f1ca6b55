/*
 * Stand-in for iovation FraudForce: the blackbox is this device's attributes (package, Build
 * fields, Android id), Base64-encoded, so that it differs from device to device.
 */
package com.iovation.mobile.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class FraudForceManager {
  private static final FraudForceManager INSTANCE = new FraudForceManager();

  private FraudForceManager() {
  }

  public static FraudForceManager getInstance() {
    return INSTANCE;
  }

  public String getBlackbox(Context context) {
    String attributes = String.join("|",
        context.getPackageName(),
        Build.MANUFACTURER,
        Build.MODEL,
        Build.FINGERPRINT,
        String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
    return Base64.encodeToString(attributes.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }
}
