/* Stand-in for the React Native bridge (host program): a plain JVM host for the native modules. */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

/** A map backed by a java.util.HashMap; JavaScript numbers are Doubles, arrays JavaOnlyArrays. */
public class JavaOnlyMap implements WritableMap {
  private final Map<String, Object> values;

  public JavaOnlyMap() {
    this(new HashMap<>());
  }

  private JavaOnlyMap(Map<String, Object> values) {
    this.values = values;
  }

  public static JavaOnlyMap from(Map<String, Object> values) {
    return new JavaOnlyMap(new HashMap<>(values));
  }

  @Override
  public String getString(String name) {
    return (String) values.get(name);
  }

  @Override
  public double getDouble(String name) {
    return (Double) values.get(name);
  }

  @Override
  public ReadableArray getArray(String name) {
    return (ReadableArray) values.get(name);
  }

  @Override
  public void putString(String key, String value) {
    values.put(key, value);
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
