/*
 * Defines a closed set of SDK error kinds, each carrying a fixed human-readable message, plus a
 * mapper that turns a caught exception into one of those messages. Fixed conditions are singleton
 * data objects, while ClientError and ServerError wrap text taken from the exception at hand.
 * mapException checks exception types in order and falls back to the generic internal message for
 * anything else, null included.
 */
package io.privonor.sdk

import io.privonor.sdk.internal.ClientException
import io.privonor.sdk.internal.ServerException

sealed class PlaytimeError(val message: String) {
    data object SdkNotInitialized : PlaytimeError("Playtime SDK is not initialized. Please initialize the SDK before calling this method.")
    data object DisabledStudioIntegration :
        PlaytimeError("Studio integration is not enabled for your app. Check the integration steps in Examplesoft's documentation to enable it. Contact Examplesoft TAM to find out if you are eligible for this integration.")

    data object UsageTrackingNotGranted : PlaytimeError("Usage access permission is required. Please ensure it is granted before proceeding.")

    data object MissingToken : PlaytimeError("Missing Token, No tokens are provided as argument.")
    data object InternalError : PlaytimeError("Internal SDK error")
    data object CampaignNotInstalled : PlaytimeError("Calling the API that requires an installed campaign as an argument.")
    data object CampaignAlreadyInstalled :
        PlaytimeError("Calling the API that requires an campaign that have never been installed as an argument.")

    data object MissingCampaignUUID : PlaytimeError("Missing Campaign, Campaign doesn't exist")
    data object MissingUserUUID :
        PlaytimeError("Missing User Id, Please make sure, user id is not an empty or null string in PlaytimeOptions.setUserId.")
    data object FeatureNotSupported : PlaytimeError("The feature is not supported.")

    /**
     * The wrapped text doubles as the base message, so message and error hold the same string.
     */
    data class ClientError(val error: String) : PlaytimeError(error)
    data class ServerError(val error: String) : PlaytimeError(error)

    companion object {
        /**
         * Returns only the message string, not the error object; a ClientException or
         * ServerException with a null message yields an empty string rather than the
         * internal-error text.
         */
        @JvmStatic
        fun mapException(e: Exception?): String = when (e) {
            is PlaytimeNotInitializedException -> SdkNotInitialized.message
            is ClientException -> ClientError(e.message ?: "").message
            is ServerException -> ServerError(e.message ?: "").message
            else -> InternalError.message
        }
    }
}
