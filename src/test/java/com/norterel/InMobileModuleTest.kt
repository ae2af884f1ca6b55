/*
 * Checks that base64Encode and base64Decode round-trip the 100 bytes 0 to 99, and that the
 * encoding holds no line breaks.
 */
package com.norterel

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InMobileModuleTest {
    @Test
    fun base64RoundTripsWithoutLineBreaks() {
        val bytes = ByteArray(100) { it.toByte() }
        val encoded = bytes.base64Encode()
        assertFalse(encoded.contains('\n'))
        assertArrayEquals(bytes, encoded.base64Decode())
    }
}
