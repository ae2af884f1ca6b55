/* Stand-in for the React Native bridge (host program): a plain JVM host for the native modules. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps the Android context. The host resumes it with the current Activity, hands activity
 * results on, and registers the JavaScript side's modules that getJSModule returns.
 */
public class ReactContext extends ContextWrapper {
  private final List<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
  private final Map<Class<?>, JavaScriptModule> jsModules = new HashMap<>();
  private Activity currentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public void onHostResume(Activity activity) {
    currentActivity = activity;
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    activityEventListeners.add(listener);
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener listener : activityEventListeners) {
      listener.onActivityResult(activity, requestCode, resultCode, data);
    }
  }

  public <T extends JavaScriptModule> void registerJSModule(Class<T> moduleInterface, T module) {
    jsModules.put(moduleInterface, module);
  }

  public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
    return moduleInterface.cast(jsModules.get(moduleInterface));
  }
}
