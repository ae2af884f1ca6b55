package io.privonor.sdk.studio

import android.app.Activity
import android.content.Context
import io.privonor.core.net.IntegrationContext
import io.privonor.core.net.SdkStatus
import io.privonor.sdk.PlaytimeError
import io.privonor.sdk.PlaytimeOptions
import io.privonor.sdk.internal.DefaultPlaytimeStudioProvider
import kotlin.jvm.JvmStatic

/**
 * Provides controlled access to campaigns and their details.
 *
 * The [getCampaigns] and [getInstalledCampaigns] methods are used to fetch campaigns.
 *
 * Optional configurations can be implemented using the [PlaytimeOptions] parameter.
 *
 * This class is fully compatible with Java.
 */
object PlaytimeStudio {

    /**
     * One provider instance is shared by every entry point. It also performs the gate checks and
     * the error reporting in runIfAllowed.
     */
    private val playtimeStudioProvider = DefaultPlaytimeStudioProvider()
    /**
     * Marks requests as coming from the studio integration. Only the untokenised getCampaigns and
     * getInstalledCampaigns pass it on.
     */
    private val studioSource = IntegrationContext(IntegrationContext.IntegrationType.STUDIO)

    /**
     * Fetch all available campaigns for a given [context].
     *
     * A [PlaytimeOptions] object can be passed as the second argument if there is a need to configure this Playtime Step.
     *
     * A [PlaytimeCampaignsListener] needs to be passed to receive the result.
     */
    @JvmStatic
    fun getCampaigns(
        context: Context,
        options: PlaytimeOptions?,
        listener: PlaytimeCampaignsListener
    ) {
        // This call needs usage tracking but skips the initialisation check, so it can run before
        // the SDK is initialised.
        runIfAllowed(context, checkUsageTracking = true, checkSdkInitialized = false, {
            playtimeStudioProvider.getCampaigns(context, options, studioSource, listener)
        }, {
            listener.onError(PlaytimeResponseError(it))
        })
    }

    /**
     * Fetch campaigns by token.
     *
     * A [PlaytimeOptions] object can be passed as the third argument if there is a need to configure this Playtime Step.
     *
     * A [PlaytimeCampaignsListener] needs to be passed to receive the result.
     */
    @JvmStatic
    fun getCampaigns(
        context: Context,
        token: List<String>,
        options: PlaytimeOptions?,
        listener: PlaytimeCampaignsListener
    ) {
        // The token lookup requires both an initialised SDK and granted usage tracking.
        runIfAllowed(context, checkUsageTracking = true, checkSdkInitialized = true, {
            playtimeStudioProvider.getCampaignsByTokens(context, token, options, listener)
        }, {
            listener.onError(PlaytimeResponseError(it))
        })
    }

    /**
     * Fetch only installed campaigns for a given [context].
     *
     * A [PlaytimeOptions] object can be passed as the second argument if there is a need to configure this Playtime Step.
     *
     * A [PlaytimeCampaignsListener] needs to be passed to receive the result.
     */
    @JvmStatic
    fun getInstalledCampaigns(
        context: Context,
        options: PlaytimeOptions?,
        listener: PlaytimeCampaignsListener
    ) {
        // Installed campaigns skip both the initialisation and usage-tracking checks. Only the
        // studio-integration switch can block them.
        runIfAllowed(context, checkUsageTracking = false, checkSdkInitialized = false, {
            playtimeStudioProvider.getInstalledCampaigns(context, options, studioSource, listener)
        }, {
            listener.onError(PlaytimeResponseError(it))
        })
    }

    /**
     * Checks the current usage-tracking permission status for a given [context].
     *
     * A [PlaytimePermissionsListener] needs to be passed to receive the result.
     */
    @JvmStatic
    fun getPermissions(
        context: Context,
        listener: PlaytimePermissionsListener
    ) {
        // Usage tracking is not required here, because this call reports its status.
        runIfAllowed(context, checkUsageTracking = false, checkSdkInitialized = true, {
            playtimeStudioProvider.getPermissions(context, listener)
        }, {
            listener.onError(PlaytimeResponseError(it))
        })
    }

    /**
     * Allows to redirect user to the store for the given [PlaytimeCampaign].
     *
     * It's called only using a given [context] and a [PlaytimeCampaign].
     *
     * A [PlaytimeOpenStoreListener] needs to be passed to receive the result.
     */
    @JvmStatic
    fun openInStore(
        context: Context,
        campaign: PlaytimeCampaign,
        listener: PlaytimeOpenStoreListener
    ) {
        runIfAllowed(context, checkUsageTracking = false, checkSdkInitialized = true, {
            playtimeStudioProvider.openInStore(context, campaign, listener)
        }, {
            listener.onError(PlaytimeResponseError(it))
        })
    }

    /**
     * Launches the app that belongs to a specific campaign.
     *
     * @param context The application context.
     * @param campaign The [PlaytimeCampaign] instance associated with the campaign.
     * @param listener A [PlaytimeOpenInstalledCampaignListener] for handling the result.
     */
    @JvmStatic
    fun openInstalledCampaign(
        context: Context,
        campaign: PlaytimeCampaign,
        listener: PlaytimeOpenInstalledCampaignListener,
    ) {
        runIfAllowed(context, checkUsageTracking = false, checkSdkInitialized = true, {
            playtimeStudioProvider.openInstalledCampaign(context, campaign, listener)
        }, {
            listener.onError(PlaytimeResponseError(it))
        })
    }

    /**
     * Shows the usage-permission prompt.
     *
     * Needs to be run with an [Activity].
     *
     * A [PlaytimePermissionsListener] needs to be passed to receive the result.
     */
    @JvmStatic
    fun showPermissionsPrompt(
        activity: Activity,
        listener: PlaytimePermissionsListener
    ) {

        runIfAllowed(activity, checkUsageTracking = false, checkSdkInitialized = true, {
            playtimeStudioProvider.showPermissionsPrompt(activity, listener)
        }, {
            listener.onError(PlaytimeResponseError(it))
        })

    }

    // Helper method to wrap the common logic
    private fun runIfAllowed(
        context: Context,
        checkUsageTracking: Boolean,
        checkSdkInitialized: Boolean,
        onAllowed: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Checks run in a fixed order: SDK initialisation (when requested), then the
        // studio-integration switch, then usage tracking (when requested). The first check that
        // fails is reported, its message is passed to onError, and onAllowed is skipped. Each call
        // therefore runs exactly one of the two callbacks.
        if (checkSdkInitialized && !SdkStatus.instance.isInitialized()) {
            val playtimeError = PlaytimeError.SdkNotInitialized
            playtimeStudioProvider.reportError(playtimeError.message)
            onError(playtimeError.message)
            return
        }

        // This switch is checked on every call, whatever the two flags say.
        if (!playtimeStudioProvider.isStudioIntegrationEnabled()) {
            val playtimeError = PlaytimeError.DisabledStudioIntegration
            playtimeStudioProvider.reportError(playtimeError.message)
            onError(playtimeError.message)
            return
        }

        if (checkUsageTracking && !playtimeStudioProvider.isUsageTrackingGranted(context)) {
            val playtimeError = PlaytimeError.UsageTrackingNotGranted
            playtimeStudioProvider.reportError(playtimeError.message)
            onError(playtimeError.message)
            return
        }

        // Reached only when every enabled check has passed.
        onAllowed()
    }
}
