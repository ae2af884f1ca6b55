/*
 * Checks that mapException turns a not-initialized exception into SdkNotInitialized's message.
 * Client and server exceptions pass their own message through, and any other exception, or null,
 * gives a fixed internal-error text.
 */
package io.privonor.sdk

import io.privonor.sdk.internal.ClientException
import io.privonor.sdk.internal.ServerException
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaytimeErrorTest {
    @Test
    fun mapExceptionOnEachBranch() {
        assertEquals(PlaytimeError.SdkNotInitialized.message, PlaytimeError.mapException(PlaytimeNotInitializedException("x")))
        assertEquals("bad request", PlaytimeError.mapException(ClientException("bad request")))
        assertEquals("server down", PlaytimeError.mapException(ServerException("server down")))
        assertEquals("Internal SDK error", PlaytimeError.mapException(IllegalStateException("x")))
        assertEquals("Internal SDK error", PlaytimeError.mapException(null))
    }
}
