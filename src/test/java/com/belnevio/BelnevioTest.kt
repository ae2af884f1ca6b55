/*
 * Unit tests that pin down the SDK's configuration and models: MMEWrapperConfiguration's builder
 * and its error for the first missing value, InMobileConfig decoding with kotlinx.serialization,
 * the runtime version info, BiometricAuthException's message and error code,
 * RegistrationResponse.versions, and how model classes print and serialise with Gson. Each test
 * builds its own objects; the only shared values are the read-only keys fixture and the
 * serverKeysJson text.
 */
package com.belnevio

import android.hardware.biometrics.BiometricPrompt
import com.belnevio.sse.models.HeaderData
import com.belnevio.sse.models.HeaderDataAntiReplay
import com.belnevio.sse.models.ModelVersion
import com.belnevio.sse.models.PayloadIntegrity
import com.belnevio.sse.models.RegistrationResponse
import com.belnevio.sse.models.SignatureList
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class BelnevioTest {
    /**
     * Shared positional ServerKeyData; the builder must carry this same value into the built
     * configuration, as equals in builderBuildsTheConfiguration checks.
     */
    private val keys = MMEWrapperConfiguration.ServerKeyData("enc", "RSA", "sig", "SHA256", "signing", "EC")

    @Test
    fun builderBuildsTheConfiguration() {
        val config = MMEWrapperConfiguration.Builder().accountID("account").serverKeyData(keys)
            .registrationURL("https://register").logURL("https://log").automaticUpdateInterval(60).build()
        // The one constructor argument that no setter in this chain fills is passed as null, so
        // build() must leave it null; 60 must arrive unchanged as the update interval.
        assertEquals(MMEWrapperConfiguration("account", keys, "https://register", "https://log", null, 60), config)
    }

    @Test
    fun builderNamesTheFirstMissingValue() {
        // Local helper: runs build(), requires an IllegalArgumentException and returns its
        // message.
        fun missing(builder: MMEWrapperConfiguration.Builder) = assertThrows(IllegalArgumentException::class.java) { builder.build() }.message
        // Only logURL is set, yet accountID is named: together with the next three asserts this
        // shows build() reports only the first missing value, in the order accountID,
        // serverKeyData, registrationURL, logURL.
        assertEquals("accountID must be provided", missing(MMEWrapperConfiguration.Builder().logURL("l")))
        assertEquals("serverKeyData must be provided", missing(MMEWrapperConfiguration.Builder().accountID("a")))
        assertEquals("registrationURL must be provided", missing(MMEWrapperConfiguration.Builder().accountID("a").serverKeyData(keys)))
        // With the three earlier values set, logURL is the last one checked.
        assertEquals("logURL must be provided",
            missing(MMEWrapperConfiguration.Builder().accountID("a").serverKeyData(keys).registrationURL("r")))
    }

    /**
     * trimMargin strips the "|" margin from the second line; the line break left between the two
     * lines is plain JSON whitespace.
     */
    private val serverKeysJson = """{"encryptionPubKey":"e","encryptionPubKeyType":"RSA","signature":"s",
        |"signatureType":"SHA256","signingPubKey":"k","signingPubKeyType":"EC"}""".trimMargin()

    @Test
    fun configDecodesWithOnlyAccountAndServerKeys() {
        // Only accountID and serverKeys are given, so the properties checked below must decode to
        // null by default.
        val config = Json.decodeFromString<InMobileConfig>("""{"accountID":"account","serverKeys":$serverKeysJson}""")
        assertEquals("account", config.accountID)
        // serverKeys decodes as a nested object; "EC" comes from serverKeysJson.
        assertEquals("EC", config.serverKeys.signingPubKeyType)
        assertNull(config.registerURL)
        assertNull(config.sigListUpdateInterval)
    }

    @Test
    fun configFailsWithoutAServerKeyField() {
        // Removes the signature entry with its trailing comma so the JSON stays valid; the decode
        // must then fail, so that field has no default.
        val withoutSignature = serverKeysJson.replace(""""signature":"s",""", "")
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString<InMobileConfig>("""{"accountID":"account","serverKeys":$withoutSignature}""")
        }
    }

    @Test
    fun runtimeVersionInfo() {
        // The version and localized text are checked as literals, so a version change must update
        // this test too.
        val info = InMobileRuntimeVersionService().getRuntimeVersionInfo()
        assertEquals("2024.2.1", info.version)
        // localizedVersion is expected to be "InMobile " followed by version.
        assertEquals("InMobile 2024.2.1", info.localizedVersion)
        // additionalData must hold exactly this one entry.
        assertEquals(mapOf("buildFlavor" to "FULL"), info.additionalData)
    }

    @Test
    fun biometricAuthExceptionNamesTheError() {
        // The message must be the LOCKOUT text that ErrorTexts also uses, then ": " and the given
        // text.
        val exception = BiometricAuthException(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Try later")
        assertEquals("Too many biometric attempts: Try later", exception.message)
        // FAILED is the only ErrorCode value.
        assertEquals(InMobileException.ErrorCode.FAILED, exception.errorCode)
        // A code that matches no known error gets the generic text, the same as ErrorTexts' else
        // branch.
        assertEquals("Biometric authentication failed: x", BiometricAuthException(4242, "x").message)
    }

    @Test
    fun versionsRenameMalwareV2AndKeepTheLaterDuplicate() {
        // Builds a SignatureList from a type and a version.
        fun list(type: String, version: String) = SignatureList(SignatureList.Data(type, version))
        val response = RegistrationResponse(listOf(list("malwareV2", "1"), list("root", "2"), list("root", "3")), null)
        // malwareV2 is keyed as "malware", and for the duplicate root the later version 3 replaces
        // 2, as a map built in list order would do.
        assertEquals(mapOf("malware" to "1", "root" to "3"), response.versions)
    }

    @Test
    fun modelsWriteTheirKeysAndDefaults() {
        // version defaults to null when only remoteVersion is named; toString prints the id, then
        // both versions in braces.
        assertEquals("id=7: {version=null, remoteVersion=2}", ModelVersion(7, remoteVersion = "2").toString())
        val gson = Gson()
        // Comparing parsed JsonElements ignores key order and spacing; messageId-history, not
        // passed to the constructor, must serialise as "N/A".
        assertEquals(JsonParser.parseString("""{"messageId":"m","time":"t","messageId-history":"N/A"}"""),
            gson.toJsonTree(HeaderDataAntiReplay("m", "t")))
        // Given only the signature, PayloadIntegrity must serialise messageAuthenticationCode as
        // "N/A" and type as "signature".
        assertEquals(JsonParser.parseString("""{"signature":"s","messageAuthenticationCode":"N/A","type":"signature"}"""),
            gson.toJsonTree(PayloadIntegrity("s")))
        // Gson reads the snake_case key signature_lists; versions renames malwareV2 here as well.
        val response = gson.fromJson(
            """{"signature_lists":[{"data":{"type":"malwareV2","version":"9"}}]}""", RegistrationResponse::class.java)
        assertEquals(mapOf("malware" to "9"), response.versions)
        // The JSON keys antiReplay, crypto and the hyphenated body-md must all map onto
        // HeaderData's fields.
        val header = gson.fromJson("""{"antiReplay":{"messageId":"m","time":"t"},
            |"crypto":{"peerEncPubkey":["p"],"signingPubkey":"k","iv":"i","body-md":"b"}}""".trimMargin(), HeaderData::class.java)
        // messageId-history is absent from the JSON, so "N/A" must come from the object's own
        // default, not from Gson.
        assertEquals("N/A", header.headerDataAntiReplay.messageIdhistory)
        // asym is absent from the JSON too and must read "RSAES-OAEP".
        assertEquals("RSAES-OAEP", header.headerDataCrypto.asym)
    }
}
