/*
 * Carries encryption and signing public keys and a signature, each with a type string;
 * kotlinx.serialization generates its serializer.
 */
package com.belnevio

import kotlinx.serialization.Serializable

@Serializable
data class InMobileServerKeys(
    val encryptionPubKey: String,
    val encryptionPubKeyType: String,
    val signature: String,
    val signatureType: String,
    val signingPubKey: String,
    val signingPubKeyType: String,
)
