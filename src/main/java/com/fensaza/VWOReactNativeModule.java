/*
 * Defines a React Native module bound to the app's React context; getName gives the key it is
 * registered under, which VWOReactNativePackageTest checks.
 */
package com.fensaza;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class VWOReactNativeModule extends ReactContextBaseJavaModule {

  public VWOReactNativeModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // JavaScript finds the module by this name.
    return "VWOReactNative";
  }
}
