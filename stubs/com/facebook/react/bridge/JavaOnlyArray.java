/* Stand-in for the React Native bridge (host program): a plain JVM host for the native modules. */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/** An array backed by a java.util.ArrayList. */
public class JavaOnlyArray implements ReadableArray {
  private final List<Object> values;

  private JavaOnlyArray(List<Object> values) {
    this.values = values;
  }

  public static JavaOnlyArray from(List<Object> values) {
    return new JavaOnlyArray(new ArrayList<>(values));
  }

  @Override
  public ArrayList<Object> toArrayList() {
    return new ArrayList<>(values);
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
