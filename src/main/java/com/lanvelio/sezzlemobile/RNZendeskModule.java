/*
 * Bridges the Zendesk Support SDK to React Native under the name RNZendesk, with three
 * JavaScript-callable methods that open the full help center, one article, or the articles of
 * chosen sections. Each follows the same steps: read name, email and locale from the passed map,
 * set a global locale override and an anonymous identity, build a config that hides the contact-us
 * button, then show a screen from the current activity. The callback gets true when no exception
 * was thrown, even if there was no activity and nothing opened, and false otherwise.
 */
package com.lanvelio.sezzlemobile;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.fullstory.FS;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zendesk.classic.messaging.Engine;
import zendesk.configurations.Configuration;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.Support;
import zendesk.support.SupportEngine;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;

public class RNZendeskModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public RNZendeskModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "RNZendesk";
    }

    @ReactMethod
    public void showHelpCenter(ReadableMap readableMap, Callback completion) {
        // Logs entry to FullStory at error level before any work.
        FS.log_e("showHelpCenter()", "entered");
        try {
            // This can be null, for example while the app is backgrounded; the screen is then
            // skipped but completion still receives true.
            Activity activity = getCurrentActivity();

            if (activity != null) {
                Engine engine = SupportEngine.engine();
                String name = readableMap.getString("name");
                String email = readableMap.getString("email");
	              // The override is set on the shared Support singleton and stays for later
	              // screens. A missing locale makes forLanguageTag throw, which ends in false.
	              Support.INSTANCE.setHelpCenterLocaleOverride(Locale.forLanguageTag(readableMap.getString("locale")));
                // The identity replaces any earlier one app-wide, so the most recent call's name
                // and email apply.
                Identity identity = new AnonymousIdentity.Builder().withNameIdentifier(name).withEmailIdentifier(email).build();
                Zendesk.INSTANCE.setIdentity(identity);
                // This config is handed to show so that articles opened from the help center also
                // hide the contact-us button.
                Configuration zendeskConfig = ViewArticleActivity.builder().withContactUsButtonVisible(false).config();
                HelpCenterActivity.builder().withEngines(engine).withContactUsButtonVisible(false).withShowConversationsMenuButton(false).show(activity, zendeskConfig);
            }
            // The callback runs right after show returns, not when the user leaves the help
            // center.
            completion.invoke(true);

        } catch (Exception e) {
            // Any exception from reading the map or from the SDK ends up here and reports false.
            e.printStackTrace();
            completion.invoke(false);
        }
    }

    @ReactMethod
    public void showArticleInHelpCenter(ReadableMap readableMap, Callback completion) {
        try {
            Activity activity = getCurrentActivity();

            if (activity != null) {
                Engine engine = SupportEngine.engine();
                String name = readableMap.getString("name");
                String email = readableMap.getString("email");
	              Support.INSTANCE.setHelpCenterLocaleOverride(Locale.forLanguageTag(readableMap.getString("locale")));
                Identity identity = new AnonymousIdentity.Builder().withNameIdentifier(name).withEmailIdentifier(email).build();
                Zendesk.INSTANCE.setIdentity(identity);
                // The articleID arrives from JavaScript as a double and is truncated to long, so
                // 360012345678.0 becomes 360012345678; a missing key throws and reports false.
                Configuration zendeskConfig = ViewArticleActivity.builder().withContactUsButtonVisible(false).config();
                // show article
                ViewArticleActivity.builder(Double.valueOf(readableMap.getDouble("articleID")).longValue()).show(activity, zendeskConfig);
            }
            completion.invoke(true);
        } catch (Exception e) {
            e.printStackTrace();
            completion.invoke(false);
        }
    }


    @ReactMethod
    public void showGroupsInHelpCenter(ReadableMap readableMap, Callback completion) {
      try {
        Activity activity = getCurrentActivity();

        if (activity != null) {
          Engine engine = SupportEngine.engine();
          String name = readableMap.getString("name");
          String email = readableMap.getString("email");
	        Support.INSTANCE.setHelpCenterLocaleOverride(Locale.forLanguageTag(readableMap.getString("locale")));
          Identity identity = new AnonymousIdentity.Builder().withNameIdentifier(name).withEmailIdentifier(email).build();
          Zendesk.INSTANCE.setIdentity(identity);
          Configuration zendeskConfig = ViewArticleActivity.builder().withContactUsButtonVisible(false).config();
          // show Groups
          ReadableArray groupIdsArray = readableMap.getArray("groupIds");
          // If groupIds is null, nothing is shown but completion still gets true.
          if (groupIdsArray != null) {
            ArrayList<Object> groupIds = groupIdsArray.toArrayList();
            List<Long> groupIdsList = new ArrayList<>(groupIds.size());
            for (Object groupId : groupIds) {
              // JavaScript numbers arrive as Double, so other entries are dropped; for example
              // [12.0, "x", 34.0] yields [12, 34].
              if (groupId instanceof Double) {
                groupIdsList.add(((Double) groupId).longValue());
              }
            }
            // An empty result, such as an array with only strings, opens nothing.
            if (groupIdsList.size() > 0) {
              // The collected IDs are passed as section IDs, which limits the help center to
              // articles in those sections.
              HelpCenterActivity.builder().withEngines(engine).withContactUsButtonVisible(false).withShowConversationsMenuButton(false).withArticlesForSectionIds(groupIdsList).show(activity, zendeskConfig);
            }
          }
        }
        completion.invoke(true);
      } catch (Exception e) {
        e.printStackTrace();
        completion.invoke(false);
      }
    }

}
