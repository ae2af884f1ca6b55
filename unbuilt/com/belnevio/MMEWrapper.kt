package com.belnevio

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject
import ua.ApiHelper
import ua.CoroutineRunner
import ua.DependencyHolder
import ua.InMobileSdk

/**
 * The MMEWrapper is a simplified wrapper around MME,
 * it consists of primary functions like start and sendDeviceData, or a simplified sendDeviceData overload without
 * transaction id or disclosures.
 * It allows for the start configuration to be modulated for wrapper behavior.
 */
object MMEWrapper {
    // Private properties to hold/access commonly used instances
    private val inMobile: InMobileSdk by DependencyHolder.inject()
    /**
     * Each injected instance resolves lazily on first use, so the DependencyHolder modules must be
     * loaded before any method here runs, not before this object is loaded.
     */
    private val scope: CoroutineScope by DependencyHolder.inject()
    private val context: Context by DependencyHolder.inject()
    private val apiHelper: ApiHelper by DependencyHolder.inject()

    /**
     * Starts the SDK, suspending until the operation completes.
     *
     * @param context The application context used to initiate the SDK.
     * @param wrapperConfig An optional configuration to modulate wrapper behavior.
     */
    @Throws(InMobileException::class)
    suspend fun start(context: Context?, wrapperConfig: MMEWrapperConfiguration? = null) =
        CoroutineRunner.runSuspending {
            // The context parameter shadows the injected property, so the caller's nullable value
            // is passed through as given.
            inMobile.start(context, wrapperConfig)
        }

    /**
     * Starts the SDK with an optional configuration and reports the outcome to the callback.
     * @param context The application context used to initiate the SDK.
     * @param wrapperConfig An optional configuration to modulate wrapper behavior.
     * @param callback The callback to be executed upon completion of the start operation.
     */
    fun start(context: Context?, wrapperConfig: MMEWrapperConfiguration? = null, callback: MMEWrapperCallback) {
        CoroutineRunner.runWithCallback(callback) {
            inMobile.start(context, wrapperConfig)
        }
    }

    /**
     * Starts the SDK without a configuration.
     * @param context The application context used to initiate the SDK.
     * @param callback The callback to be executed upon completion of the start operation.
     */
    fun start(context: Context?, callback: MMEWrapperCallback) {
        // This overload exists because Java callers get no default arguments without
        // @JvmOverloads, so the null configuration must be passed explicitly.
        start(context, null, callback)
    }

    /**
     * Sends the device data, suspending until the operation completes.
     * @param context The application context.
     * @param transactionId An optional transaction id.
     * @param disclosureMap Optional disclosures to apply.
     */
    @Throws(InMobileException::class)
    suspend fun sendDeviceData(
        context: Context?,
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null
    ) = CoroutineRunner.runSuspending {
        apiHelper.sendDeviceData(context, transactionId, disclosureMap)
    }

    /**
     * Sends the device data without transaction id or disclosures and reports the outcome to the callback.
     * @param context The application context.
     * @param callback The callback to be executed upon completion.
     */
    fun sendDeviceData(context: Context?, callback: MMEWrapperCallback) {
        // A positional Kotlin call with a context and a callback resolves here, because Kotlin
        // prefers the overload that needs no defaults.
        CoroutineRunner.runWithCallback(callback) {
            // The nulls match the defaults of the four-argument overload, so both paths send the
            // same request.
            apiHelper.sendDeviceData(context, null, null)
        }
    }

    /**
     * Sends the device data and reports the outcome to the callback.
     * @param context The application context.
     * @param transactionId An optional transaction id.
     * @param disclosureMap Optional disclosures to apply.
     * @param callback The callback to be executed upon completion.
     */
    fun sendDeviceData(
        context: Context?,
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        callback: MMEWrapperCallback
    ) {
        CoroutineRunner.runWithCallback(callback) {
            // The call is the same as in the suspending variant, which reports failure as
            // InMobileException instead of through a callback.
            apiHelper.sendDeviceData(context, transactionId, disclosureMap)
        }
    }

}
