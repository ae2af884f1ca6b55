/*
 * Exposes a call method to JavaScript under the name RNPhoneUtils. It opens the phone dialer with
 * a number filled in and reports problems through a callback.
 */
package com.lanvelio.sezzlemobile;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class RNPhoneUtilsModule extends ReactContextBaseJavaModule {
  private final ReactApplicationContext context;

  public RNPhoneUtilsModule(ReactApplicationContext context) {
    super(context);

    this.context = context;
  }

  @Override
  public String getName() {
    return "RNPhoneUtils";
  }

  @ReactMethod
  public void call(@Nullable String number, Callback callback) {
    try {
      if (number != null) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
        // Uri.fromParts builds a tel: URI from the number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
        // The module holds a ReactApplicationContext rather than an Activity, so starting an
        // activity from it needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
      } else {
        callback.invoke("Sorry, phone number is not available");
      }
    } catch (Exception exception) {
      // Failures such as no app handling the dial intent are recorded to Crashlytics before the
      // caller gets a generic message.
      FirebaseCrashlytics.getInstance().recordException(exception);

      callback.invoke("Sorry, an error occurred");
    }
  }
}
