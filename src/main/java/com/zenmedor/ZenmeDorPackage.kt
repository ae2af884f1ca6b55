/*
 * Gives React Native a single ZenmeDorModule for the supplied context, and no view managers.
 */
package com.zenmedor

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ZenmeDorPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    // listOf returns a read-only list, and each call builds a new module.
    return listOf(ZenmeDorModule(reactContext))
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager> {
    // This package adds no custom views.
    return emptyList()
  }
}
