package com.lanvelio.sezzlemobile;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.iovation.mobile.android.FraudForceManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bridge module that fetches the device blackbox from FraudForceManager for JS.
 */
public class RNLanvelioIovationDevicePrintModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  private String blackBox;

  /**
   * Also writes the value to the error log.
   */
  public void setBlackBox(String blackBox) {
    this.blackBox = blackBox; 
    Log.e("BLACKBOX ",blackBox);

  }

  public RNLanvelioIovationDevicePrintModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @ReactMethod
  public void getBlackBox(Callback callback) {
    // A new single-thread executor is created on every call.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    
    // this runs the provided runnable on a background thread
    executor.execute(() -> {
        // collect the blackbox off the main thread
        String blackbox = FraudForceManager.getInstance().getBlackbox(this.reactContext);

        //this sends runnable to the main thread
        handler.post(() -> {
            // The value is stored and handed to the callback on the main thread, and the callback
            // is invoked exactly once per call.
            setBlackBox(blackbox);
            callback.invoke(blackbox);
        });
    });
    // The queued task still runs; the thread then ends instead of idling for the app's lifetime.
    executor.shutdown();
  }

  @Override
  public String getName() {
    return "RNLanvelioIovationDevicePrint";
  }
}
