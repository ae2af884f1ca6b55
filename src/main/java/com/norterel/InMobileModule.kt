/*
 * Base64 extension helpers on Android's codec; NO_WRAP keeps encoded output free of line breaks.
 */
package com.norterel

import android.util.Base64

fun String.base64Decode() : ByteArray {
    return Base64.decode(this, Base64.NO_WRAP)
}

fun ByteArray.base64Encode() : String {
    return Base64.encodeToString(this, Base64.NO_WRAP)
}
