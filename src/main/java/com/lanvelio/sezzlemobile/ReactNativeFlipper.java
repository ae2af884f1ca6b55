/*
 * Provides a static initialization hook that takes an Android context and React instance manager
 * but performs no work.
 */
package com.lanvelio.sezzlemobile;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class ReactNativeFlipper {
    public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
        // No op
    }
}
