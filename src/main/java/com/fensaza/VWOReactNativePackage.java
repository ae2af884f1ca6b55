/*
 * Registers native code with React Native, supplying one VWOReactNativeModule per request and no
 * view managers.
 */
package com.fensaza;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class VWOReactNativePackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // A new module instance bound to the given context is built on every call, so repeated calls
    // do not share one instance.
    return Collections.<NativeModule>singletonList(
      new VWOReactNativeModule(reactContext)
    );
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  public List<Class<? extends JavaScriptModule>> createJSModules() {
    return null;
  }
}
