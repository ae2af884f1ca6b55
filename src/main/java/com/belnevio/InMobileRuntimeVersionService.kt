/*
 * Reports a fixed runtime version record, so every call gives the same field values without any
 * lookup.
 */
package com.belnevio

class InMobileRuntimeVersionService : InMobileVersionInfoService {

    /**
     * Builds a new record on each call, whose extra data holds only the buildFlavor entry.
     */
    override fun getRuntimeVersionInfo(): InMobileVersionInfo = InMobileVersionInfo(
            wrapperVariant = "inmobile-runtime",
            version = "2024.2.1",
            localizedVersion = "InMobile 2024.2.1",
            additionalData = mapOf(
                "buildFlavor" to "FULL"
            )
        )
}
