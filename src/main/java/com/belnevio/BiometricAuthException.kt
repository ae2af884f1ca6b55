package com.belnevio

import ua.ErrorTexts

/**
 * Problem with the authentication
 *
 * @property biometricErrorCode Biometric error code
 * @property biometricErrorMessage Biometric error message
 */
class BiometricAuthException(
    val biometricErrorCode: Int,
    val biometricErrorMessage: CharSequence
) : InMobileException(ErrorTexts.describe(biometricErrorCode) + ": " + biometricErrorMessage, InMobileException.ErrorCode.FAILED)
