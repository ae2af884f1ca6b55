/* Stand-in for FullStory's logging API: writes to android.util.Log. */
package com.fullstory;

import android.util.Log;

public final class FS {
  private FS() {
  }

  public static void log_d(String tag, String message) {
    Log.d(tag, message);
  }

  public static void log_e(String tag, String message) {
    Log.e(tag, message);
  }
}
