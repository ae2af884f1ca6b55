package com.belnevio

/**
 * Configuration holding the account, the server key data and the endpoint URLs.
 * [accountID], [serverKeyData], [registrationURL] and [logURL] are required.
 * [automaticUpdateInterval] & [applicationID] parameters are optional
 */
data class MMEWrapperConfiguration(
    val accountID: String,
    val serverKeyData: ServerKeyData,
    val registrationURL: String,
    val logURL: String,
    val applicationID: String? = null,
    val automaticUpdateInterval: Int? = null
) {

    /**
     * None of these strings are checked here. build() only requires the whole object to be
     * non-null.
     */
    data class ServerKeyData(
        val encryptionPubKey: String,
        val encryptionPubKeyType: String,
        val signature: String,
        val signatureType: String,
        val signingPubKey: String,
        val signingPubKeyType: String
    )

    /**
     * [Builder] for [MMEWrapperConfiguration]. [MMEWrapperConfiguration.Builder.accountID], [MMEWrapperConfiguration.Builder.serverKeyData],
     * [MMEWrapperConfiguration.Builder.registrationURL] and [MMEWrapperConfiguration.Builder.logURL] must be set before [build].
     * [MMEWrapperConfiguration.Builder.automaticUpdateInterval] and [MMEWrapperConfiguration.Builder.applicationID] parameters are optional
     */
    class Builder {
        /**
         * Every field starts null, so a builder reused after build() keeps its earlier values
         * until they are set again.
         */
        private var accountID: String? = null
        private var applicationID: String? = null
        private var automaticUpdateInterval: Int? = null
        private var serverKeyData: ServerKeyData? = null
        private var registrationURL: String? = null
        private var logURL: String? = null

        /**
         * Your account ID. It is required
         */
        fun accountID(accountID: String) = apply { this.accountID = accountID }

        /**
         * Identifier for your application. It is optional
         */
        fun applicationID(applicationID: String?) = apply { this.applicationID = applicationID }

        /**
         * Interval for automatic updates. It is optional
         */
        fun automaticUpdateInterval(automaticUpdateInterval: Int?) =
            apply { this.automaticUpdateInterval = automaticUpdateInterval }

        /**
         * Your server keys as [MMEWrapperConfiguration.ServerKeyData]. It is required
         */
        fun serverKeyData(serverKeyData: ServerKeyData) =
            apply { this.serverKeyData = serverKeyData }

        /**
         * Your registration URL. It is required
         */
        fun registrationURL(registrationURL: String) = apply { this.registrationURL = registrationURL }

        /**
         * Your logging URL. It is required
         */
        fun logURL(logURL: String) = apply { this.logURL = logURL }

        /**
         * @return [MMEWrapperConfiguration] with given configuration
         * @throws IllegalArgumentException if a required value was not provided
         */
        fun build(): MMEWrapperConfiguration {
            // The checks run in this order, so when several values are missing only the first one
            // is named in the IllegalArgumentException.
            requireNotNull(accountID) { "accountID must be provided" }
            requireNotNull(serverKeyData) { "serverKeyData must be provided" }
            requireNotNull(registrationURL) { "registrationURL must be provided" }
            requireNotNull(logURL) { "logURL must be provided" }

            // The checks above do not smart-cast these mutable properties, so orEmpty() and !!
            // only satisfy the compiler. Every value is already known to be non-null, and an empty
            // string passed by the caller is kept as is.
            return MMEWrapperConfiguration(
                accountID = accountID.orEmpty(),
                serverKeyData = serverKeyData!!,
                registrationURL = registrationURL.orEmpty(),
                logURL = logURL.orEmpty(),
                // Optional values go through unchanged, and no default interval or application ID
                // is filled in when they are null.
                applicationID = applicationID,
                automaticUpdateInterval = automaticUpdateInterval
            )
        }
    }
}
