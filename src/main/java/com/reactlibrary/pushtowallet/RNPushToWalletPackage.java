/*
 * Gives React Native one RNPushToWalletModule built on the supplied context, and no view managers.
 */
package com.reactlibrary.pushtowallet;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class RNPushToWalletPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // singletonList is immutable, so an attempt to add a second module to the returned list throws
    // UnsupportedOperationException.
    return Collections.<NativeModule>singletonList(
      new RNPushToWalletModule(reactContext)
    );
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // This package adds no custom views.
    return Collections.emptyList();
  }
}
