/*
 * Turns a media link into a full URL. Links that already parse with a protocol pass through
 * unchanged. Relative paths are resolved against a fixed media host and tagged with app, SDK,
 * device, locale and stored preference values as query parameters. The object keeps no state of
 * its own; each call reads the context and preferences from SdkContextHolder, and if that throws,
 * the catch below makes the result null.
 */
package io.privonor.sdk.studio.helper

import android.net.Uri
import android.os.Build
import io.privonor.core.net.IntegrationContext
import io.privonor.sdk.Playtime
import io.privonor.sdk.internal.DeviceInfo
import io.privonor.sdk.internal.SdkContextHolder
import java.net.MalformedURLException
import java.net.URI
import java.net.URL

object MediaUrlBuilder {
    // Absolute URLs are returned as they are; relative ones are resolved against the base host
    // and get the SDK and device query parameters appended.
    fun normalize(rawUrl: String?): String? {
        if (rawUrl == null) return null
        // The URL constructor throws MalformedURLException for a string with no protocol, such as
        // "/img/a.png", so only inputs like that go on to the resolve step.
        try {
            if (URL(rawUrl).host != null) {
                return rawUrl
            }
        } catch (ignore: MalformedURLException) {
        }

        try {
            val base = URI("https://prod.media.example")
            val absolute = base.resolve(rawUrl)

            // Several parameter values are read from these preferences under short keys, and a key
            // that is missing supplies null.
            val p = SdkContextHolder.getPreferences()
            // Parameters are appended in this fixed order after any query already in the resolved
            // URL. The display size is written as width, then X, then height, so 1080 by 2400
            // gives 1080X2400.
            val finalUrl = Uri.parse(absolute.toString()).buildUpon()
                .appendQueryParameter("Privonor-AppID", SdkContextHolder.getContext().packageName)
                .appendQueryParameter("Privonor-SDKVersion", Playtime.getVersion().toString())
                .appendQueryParameter("Privonor-SDKSemVersion", Playtime.getVersionName())
                .appendQueryParameter(
                    "Privonor-DeviceModelIdentifier",
                    Build.MODEL
                )
                .appendQueryParameter("Privonor-DeviceModel", Build.MODEL)
                .appendQueryParameter(
                    "Privonor-ExternalUserID",
                    p.get("g", String::class.java, null)
                )
                .appendQueryParameter("Privonor-OSVersion", DeviceInfo.getOsVersion())
                .appendQueryParameter("Privonor-OS", "Android")
                .appendQueryParameter("Privonor-AppLocale", DeviceInfo.getAppLocale())
                .appendQueryParameter("Privonor-Locale", DeviceInfo.getLocale())
                .appendQueryParameter("Privonor-DeviceName", Build.DEVICE)
                .appendQueryParameter(
                    "Privonor-Deviceid",
                    p.get("c", String::class.java, null)
                )
                .appendQueryParameter("Privonor-AppVersion", DeviceInfo.getAppVersion())
                .appendQueryParameter(
                    "Privonor-BrowserUserAgent",
                    p.get(
                        "AJDOE_BROWSER_USER_AGENT",
                        String::class.java, null
                    )
                )
                .appendQueryParameter("Privonor-NetworkCountry", DeviceInfo.getNetworkCountry())
                .appendQueryParameter(
                    "ua_network",
                    p.get("ah", String::class.java, null)
                )
                .appendQueryParameter(
                    "ua_channel",
                    p.get("ai", String::class.java, null)
                )
                .appendQueryParameter(
                    "ua_subpublisher_cleartext",
                    p.get("auspc", String::class.java, null)
                )
                .appendQueryParameter(
                    "ua_subpublisher_encrypted",
                    p.get("auspe", String::class.java, null)
                )
                .appendQueryParameter(
                    "placement",
                    p.get("aop", String::class.java, null)
                )
                .appendQueryParameter(
                    "display_resolution", DeviceInfo.getDisplaySize().let { point -> "${point.x}X${point.y}" }
                )
                .appendQueryParameter(
                    "Privonor-IntegrationType",
                    IntegrationContext.IntegrationType.STUDIO.headerValue()
                )
                .build().toString()

            return finalUrl
        } catch (ignore: Exception) {
        }
        // Reached only when the relative branch throws, so callers get null both for null input
        // and for any failure while building.
        return null
    }
}
