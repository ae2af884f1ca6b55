/* Stand-in for the React Native bridge (host program): a plain JVM host for the native modules. */
package com.facebook.react.bridge;

public interface Callback {
  void invoke(Object... args);
}
