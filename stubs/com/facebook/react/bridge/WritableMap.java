/* Stand-in for the React Native bridge (host program): a plain JVM host for the native modules. */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
  void putString(String key, String value);
}
