/* Stand-in for the React Native bridge (host program): a plain JVM host for the native modules. */
package com.facebook.react.bridge;

public interface ReadableMap {
  /** Null for a missing key. */
  String getString(String name);

  double getDouble(String name);

  /** Null for a missing key. */
  ReadableArray getArray(String name);
}
