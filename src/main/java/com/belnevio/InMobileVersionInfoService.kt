/*
 * Contract for a service that returns the runtime's InMobileVersionInfo.
 */
package com.belnevio

interface InMobileVersionInfoService {
    fun getRuntimeVersionInfo(): InMobileVersionInfo
}
