/*
 * Maps an Int error code from BiometricPrompt's BIOMETRIC_ERROR_ constants to fixed English text.
 * Any code that matches no branch gets the generic "Biometric authentication failed".
 */
package ua

import android.hardware.biometrics.BiometricPrompt

/**
 * Names the biometric error that a BiometricPrompt error code stands for.
 */
object ErrorTexts {
    /**
     * when checks the branches in order and returns the text of the first constant equal to code.
     */
    fun describe(code: Int): String = when (code) {
        BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE -> "Biometric hardware unavailable"
        BiometricPrompt.BIOMETRIC_ERROR_UNABLE_TO_PROCESS -> "Biometric sensor unable to process"
        BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT -> "Biometric authentication timed out"
        BiometricPrompt.BIOMETRIC_ERROR_NO_SPACE -> "Not enough storage for biometric operation"
        BiometricPrompt.BIOMETRIC_ERROR_CANCELED -> "Biometric operation canceled"
        // BelnevioTest expects exactly this text before ": " and the message for a LOCKOUT
        // BiometricAuthException, so changing it breaks that test; LOCKOUT_PERMANENT below gets
        // separate wording.
        BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT -> "Too many biometric attempts"
        BiometricPrompt.BIOMETRIC_ERROR_VENDOR -> "Biometric vendor error"
        BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT -> "Biometric authentication locked out"
        BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED -> "Biometric authentication canceled by user"
        BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS -> "No biometrics enrolled"
        BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT -> "No biometric hardware"
        BiometricPrompt.BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL -> "No device credential set"
        BiometricPrompt.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> "Biometric security update required"
        else -> "Biometric authentication failed"
    }
}
