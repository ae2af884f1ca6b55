/* Stand-in for the React Native bridge (host program): a plain JVM host for the native modules. */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public final class DeviceEventManagerModule {
  private DeviceEventManagerModule() {
  }

  /** The JavaScript side's event emitter; the host supplies it through ReactContext. */
  public interface RCTDeviceEventEmitter extends JavaScriptModule {
    void emit(String eventName, Object data);
  }
}
