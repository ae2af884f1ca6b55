/*
 * Runs the SDK packages one after another in a single run(): configuration built and decoded, a
 * registration response read by Gson, version info, a biometric error message, base64, an
 * accelerometer collection, and Playtime's error mapping and JSON models. Each step only prints;
 * nothing is asserted, so a wrong value shows only in the output, while an uncaught exception
 * still fails the run.
 */
package example

import android.hardware.biometrics.BiometricPrompt
import com.belnevio.BiometricAuthException
import com.belnevio.InMobileConfig
import com.belnevio.InMobileRuntimeVersionService
import com.belnevio.MMEWrapperConfiguration
import com.belnevio.sse.models.RegistrationResponse
import com.caltavia.and.common.ResultHandler
import com.caltavia.and.signals.sensors.AccelerometerCollector
import com.google.gson.Gson
import com.norterel.base64Decode
import com.norterel.base64Encode
import io.privonor.sdk.PlaytimeError
import io.privonor.sdk.custom.AppDetails
import io.privonor.sdk.custom.PlaytimeAdvancePlusConfig
import io.privonor.sdk.custom.PlaytimeCoinSetting
import io.privonor.sdk.internal.ClientException
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ReactTestHost

/**
 * Not a test: calls the SDK classes as a library caller would, on the sample input below, and
 * prints what comes back. Robolectric is the Android host; its sensor manager plays the device.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryExample {
    /**
     * Positional server keys shared by the builder call and its failing variant.
     */
    private val keys = MMEWrapperConfiguration.ServerKeyData("enc-key", "RSA", "signature", "SHA256", "signing-key", "EC")

    @Test
    fun run() {
        // Sets all four required values plus applicationID and an update interval of 3600, so
        // build() succeeds.
        println("MMEWrapperConfiguration.Builder().build(): " + MMEWrapperConfiguration.Builder().accountID("account-1")
            .serverKeyData(keys).registrationURL("https://register.example.com").logURL("https://log.example.com")
            .applicationID("app-1").automaticUpdateInterval(3600).build())
        try {
            // registrationURL is left out, so build() throws an IllegalArgumentException naming
            // it; the catch prints the message and the run goes on.
            MMEWrapperConfiguration.Builder().accountID("account-1").serverKeyData(keys).logURL("https://log.example.com").build()
        } catch (e: IllegalArgumentException) {
            println("build() without registrationURL threw: ${e.message}")
        }

        // Only accountID, appID and the six serverKeys fields are given; the other properties take
        // their defaults.
        println("InMobileConfig from JSON: " + Json.decodeFromString<InMobileConfig>("""{"accountID":"account-1","appID":"app-1",
            "serverKeys":{"encryptionPubKey":"enc-key","encryptionPubKeyType":"RSA","signature":"signature",
            "signatureType":"SHA256","signingPubKey":"signing-key","signingPubKeyType":"EC"}}"""))
        // versions lists malwareV2's version "12" under "malware", as BelnevioTest expects.
        val response = Gson().fromJson("""{"signature_lists":[{"data":{"type":"malwareV2","version":"12"}},
            {"data":{"type":"root","version":"3"}}]}""", RegistrationResponse::class.java)
        println("RegistrationResponse from Gson: $response, versions ${response.versions}")

        println("getRuntimeVersionInfo(): " + InMobileRuntimeVersionService().getRuntimeVersionInfo())
        // LOCKOUT, so the message begins "Too many biometric attempts".
        println("BiometricAuthException: " + BiometricAuthException(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Try again later").message)

        val encoded = "Security sample".toByteArray().base64Encode()
        println("base64Encode: $encoded, base64Decode back: ${String(encoded.base64Decode())}")

        val host = ReactTestHost()
        val sensor = host.addAccelerometer()
        // The collector is built on the application itself, with its own ResultHandler.
        val collector = AccelerometerCollector(ResultHandler(), host.application)
        // start returns an ApiResult, printed whole through its toString.
        println("AccelerometerCollector.start(\"tx-42\"): " + collector.start("tx-42"))
        // Three samples, fewer than the five that AccelerometerCollectorTest shows are accepted.
        for (values in listOf(floatArrayOf(0.1f, 9.8f, 0.2f), floatArrayOf(0.3f, 9.7f, -0.1f), floatArrayOf(-0.2f, 9.9f, 0.0f))) {
            host.sendSample(sensor, values)
        }
        // stop returns the header lines, then a sample label and three values per sample, each
        // prefixed "tx-42,".
        val stopped = collector.stop()
        println("AccelerometerCollector.stop(): ${stopped.result}, lines:")
        // orEmpty prints nothing if stop returned null data.
        stopped.data.orEmpty().forEach { println("  $it") }

        // Maps a client-side exception to a PlaytimeError and prints the result.
        println("PlaytimeError.mapException(ClientException): " + PlaytimeError.mapException(ClientException("Invalid user id")))
        // Ratings, size and install counts are strings in this JSON; each CategoryTranslations
        // entry carries the Name and Language that CategoryTranslation reads.
        val details = AppDetails(JSONObject("""{"Platform":"android","AndroidVersion":34,"Rating":"4.6","NumOfRatings":"1200",
            "Size":"48 MB","Installs":"100,000+","AgeRating":"Everyone","Category":"Puzzle","HasInAppPurchases":true,
            "CategoryTranslations":[{"Name":"Puzzle","Language":"en"},{"Name":"Rätsel","Language":"de"}]}"""))
        // Prints each translation as language=name, here en=Puzzle and de=Rätsel.
        println("AppDetails: ${details.platform} ${details.androidVersion}, rating ${details.rating} (${details.numOfRatings}), " +
            "${details.size}, ${details.installs}, ${details.ageRating}, ${details.category}, in-app purchases " +
            "${details.hasInAppPurchases}, translations ${details.categoryTranslations.map { "${it.language}=${it.name}" }}")
        // The last two arguments are the key names of the two event arrays in this JSON; each
        // entry has the Name and Coins that PlaytimeAdvancePlusEvent reads.
        println("PlaytimeAdvancePlusConfig: " + PlaytimeAdvancePlusConfig(JSONObject("""{"TotalCoins":350,
            "HighestBonusEventCoins":50,"HighestSequentialEventCoins":200,
            "SequentialEvents":[{"Name":"Reach level 5","Coins":100},{"Name":"Reach level 10","Coins":200}],
            "BonusEvents":[{"Name":"Daily login","Coins":50}]}"""), "SequentialEvents", "BonusEvents"))
        // Day 3 with 25 coins.
        val setting = PlaytimeCoinSetting(JSONObject("""{"Day":3,"Coins":25}"""))
        println("PlaytimeCoinSetting: day ${setting.day}, coins ${setting.coins}")
    }
}
