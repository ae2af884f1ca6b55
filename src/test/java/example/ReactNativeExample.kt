/*
 * Drives the native modules of four packages the way the React Native bridge would, printing what
 * happens instead of asserting. run registers an event emitter, adds an accelerometer, then takes
 * each module in turn: it lets pending work settle and hands the module to call. call finds each
 * scripted method among the public @ReactMethod methods by reflection and invokes it with
 * arguments built at that moment. It settles again and drains any screens started, answering only
 * the screens that addToGooglePay starts. Order matters: getTokenStatus reads lastToken, which
 * only an event that arrives after an earlier call can set.
 */
package example

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.fensaza.VWOReactNativePackage
import com.lanvelio.sezzlemobile.RNLanvelioPackage
import com.reactlibrary.pushtowallet.RNPushToWalletPackage
import com.zenmedor.ZenmeDorPackage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ReactTestHost

/**
 * Not a test: does React Native's part. Builds the host over the application with a resumed
 * Activity, asks each package for its modules and calls every @ReactMethod as JavaScript would,
 * printing what comes back: promises, callbacks, events and started screens.
 */
@RunWith(RobolectricTestRunner::class)
class ReactNativeExample {
    /**
     * One host for the whole run, so every module shares the same context, Activity and registered
     * emitter.
     */
    private val host = ReactTestHost()
    private val context = host.context
    /**
     * Holds the token field of the latest map event; it stays null until one arrives, and
     * getTokenStatus is then called with a null token.
     */
    private var lastToken: String? = null

    private fun promise(label: String) = object : Promise {
        override fun resolve(value: Any?) = println("  $label resolved: $value")
        override fun reject(code: String, throwable: Throwable) = println("  $label rejected: $code ($throwable)")
    }

    private fun callback(label: String) = Callback { args -> println("  $label callback: ${args.toList()}") }

    private val user = mapOf<String, Any>("name" to "Ada", "email" to "ada@example.com", "locale" to "en-US")

    /**
     * Keyed by module name, and each list is in call order. The argument thunks run only at call
     * time, so getTokenStatus sees lastToken as the earlier RNPushToWallet calls left it. A module
     * with no entry gets no calls.
     */
    private val calls: Map<String, List<Pair<String, () -> List<Any?>>>> = mapOf(
        "ZenmeDor" to listOf(
            "initOscilar" to { listOf("client-key", 1, promise("initOscilar")) },
            "generateTransactionID" to { listOf(promise("generateTransactionID")) },
            "getIntegrationHealthInfo" to { listOf(promise("getIntegrationHealthInfo")) },
        ),
        "RNZendesk" to listOf(
            "showHelpCenter" to { listOf(JavaOnlyMap.from(user), callback("showHelpCenter")) },
            "showArticleInHelpCenter" to { listOf(JavaOnlyMap.from(user + ("articleID" to 360.0)), callback("showArticleInHelpCenter")) },
            "showGroupsInHelpCenter" to {
                // The array holds Doubles, as numbers arrive from JavaScript, with one String
                // between them.
                listOf(JavaOnlyMap.from(user + ("groupIds" to JavaOnlyArray.from(listOf(12.0, "x", 34.0)))), callback("showGroupsInHelpCenter"))
            },
        ),
        "RNPhoneUtils" to listOf("call" to { listOf("+15550100", callback("call")) }),
        "RNLanvelioIovationDevicePrint" to listOf("getBlackBox" to { listOf(callback("getBlackBox")) }),
        "RNPushToWallet" to listOf(
            "getActiveWalletId" to { listOf(promise("getActiveWalletId")) },
            "getDeviceId" to { listOf(promise("getDeviceId")) },
            "tokenize" to { listOf("4242", 3, "Ada Lovelace", 4) },
            "addToGooglePay" to {
                val address = mapOf<String, Any>("name" to "Ada Lovelace", "address1" to "1 Main St", "locality" to "Springfield",
                    "administrativeArea" to "IL", "countryCode" to "US", "postalCode" to "62701", "phoneNumber" to "5550100")
                listOf("opaque-card-data", 3, 4, "Ada's card", "4242", JavaOnlyMap.from(address))
            },
            "getTokenStatus" to { listOf(lastToken, 4, promise("getTokenStatus")) },
        ),
    )

    @Test
    fun run() {
        // This is registered under the same interface as the emitter the host registers in its
        // init, so it replaces that one, and events are printed here instead of landing in
        // host.events.
        context.registerJSModule(RCTDeviceEventEmitter::class.java, RCTDeviceEventEmitter { name, data ->
            println("  event $name: $data")
            // Only map payloads are read, and a map without a token sets lastToken back to null.
            if (data is JavaOnlyMap) lastToken = data.getString("token")
        })
        // The sensor is added before any package creates its modules, so a module that looks up
        // the accelerometer finds one.
        host.addAccelerometer()

        for (reactPackage in listOf(ZenmeDorPackage(), VWOReactNativePackage(), RNLanvelioPackage(), RNPushToWalletPackage())) {
            for (module in reactPackage.createNativeModules(context)) {
                println("${module.name} (from ${reactPackage.javaClass.simpleName})")
                // Lets work started while the package created its modules finish before this
                // module's first call.
                settle()
                call(module)
            }
        }
    }

    private fun call(module: NativeModule) {
        // javaClass.methods lists only public methods, inherited ones included.
        val methods = module.javaClass.methods.filter { it.isAnnotationPresent(ReactMethod::class.java) }
        if (methods.isEmpty()) println("  no @ReactMethod")
        for ((name, arguments) in calls[module.name].orEmpty()) {
            val args = arguments()
            println(" $name(${args.joinToString { if (it is Promise) "<promise>" else if (it is Callback) "<callback>" else "$it" }})")
            // single throws when no annotated method has this name or when several do, as with
            // overloads. The arguments must fit the parameter types, or invoke throws.
            methods.single { it.name == name }.invoke(module, *args.toTypedArray())
            settle()
            // Only the screens that addToGooglePay starts get a result; screens from the other
            // calls are just printed.
            screens(returnResult = name == "addToGooglePay")
        }
        // Lists the annotated methods that the script leaves out for this module.
        methods.filter { m -> calls[module.name].orEmpty().none { it.first == m.name } }.forEach { println("  not called: ${it.name}") }
    }

    /** Lets background work finish and runs what it posted to the main thread. */
    private fun settle() {
        // Ten rounds of 20 ms give background threads about 200 ms in all. Running the main looper
        // after every sleep lets work that passes back and forth between threads several times
        // still complete.
        repeat(10) {
            Thread.sleep(20)
            host.idle()
        }
    }

    private fun screens(returnResult: Boolean) {
        while (true) {
            // Each call takes the next recorded screen, so the loop ends once none are left.
            val started = host.nextScreen() ?: break
            // A negative request code marks a screen started without asking for a result.
            val request = if (started.requestCode >= 0) " for result (request ${started.requestCode})" else ""
            println("  screen$request: ${describe(started.intent)}")
            if (returnResult) {
                // The started intent itself goes back as the result data, so extras put on it
                // reach the module's activity listener.
                context.onActivityResult(host.activity, started.requestCode, Activity.RESULT_OK, started.intent)
                settle()
            }
        }
    }

    private fun describe(intent: Intent): String {
        // Keys are sorted so the output is stable. Long and byte arrays are printed by content,
        // because their own toString shows only identity.
        val extras = intent.extras?.let { bundle ->
            bundle.keySet().sorted().joinToString { key ->
                val value = bundle.get(key)
                "$key=" + when (value) {
                    is LongArray -> value.contentToString()
                    is ByteArray -> String(value)
                    else -> "$value"
                }
            }
        }
        // The label falls back from the action to the component class, then to the data.
        return "${intent.action ?: intent.component?.className ?: intent.data} ${intent.data ?: ""} {${extras.orEmpty()}}"
    }
}
