/*
 * Hands React Native three modules, RNZendeskModule, RNPhoneUtilsModule and
 * RNLanvelioIovationDevicePrintModule, each built around the same given context, and no view
 * managers.
 */
package com.lanvelio.sezzlemobile;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNLanvelioPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Arrays.asList returns a fixed-size list, so set works on it but add and remove throw
    // UnsupportedOperationException.
    return Arrays.<NativeModule>asList(
      new RNZendeskModule(reactContext),
      new RNPhoneUtilsModule(reactContext),
      new RNLanvelioIovationDevicePrintModule(reactContext)
    );
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // This package adds no custom views.
    return Collections.emptyList();
  }
}
