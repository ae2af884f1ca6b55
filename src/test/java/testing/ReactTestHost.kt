/*
 * Sets up a Robolectric environment where native modules run as under React Native: a context over
 * the test application, resumed with a started Activity, and an emitter that records every event
 * in events. Tests run posted work with idle, collect started screens with nextScreen, and feed
 * readings through the shadow SensorManager after addAccelerometer. RecordingPromise keeps every
 * resolved value in order and only the latest rejection code.
 */
package testing

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The React Native host for module tests: the application's context with a resumed Activity. */
class ReactTestHost {
    val application = RuntimeEnvironment.getApplication()
    /**
     * setup drives the Activity through create, start and resume, so modules find a live current
     * Activity.
     */
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val context = ReactApplicationContext(application)
    /**
     * Filled only while this emitter stays registered; registering another emitter for the same
     * interface replaces it, and events stop arriving here.
     */
    val events = mutableListOf<Pair<String, Any?>>()
    val sensorManager: SensorManager = application.getSystemService(SensorManager::class.java)!!

    init {
        context.onHostResume(activity)
        context.registerJSModule(RCTDeviceEventEmitter::class.java, RCTDeviceEventEmitter { name, data -> events += name to data })
    }

    /**
     * single fails when the package creates no module of type T or more than one.
     */
    inline fun <reified T> module(reactPackage: ReactPackage): T =
        reactPackage.createNativeModules(context).filterIsInstance<T>().single()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the next screen started and drops it from the record; gives null once none are left.
     */
    fun nextScreen() = shadowOf(activity).nextStartedActivityForResult

    /**
     * The sensor has to be added before a module asks SensorManager for it.
     */
    fun addAccelerometer(): Sensor =
        ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(sensorManager).addSensor(it) }

    /** The device's part: hands one reading of [sensor] to the registered listeners. */
    fun sendSample(sensor: Sensor, values: FloatArray) =
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())
}

/** Records what a module resolves or rejects. */
class RecordingPromise : Promise {
    val resolved = mutableListOf<Any?>()
    /**
     * A later rejection overwrites the code of an earlier one.
     */
    var rejectedCode: String? = null

    override fun resolve(value: Any?) {
        resolved += value
    }

    override fun reject(code: String, throwable: Throwable) {
        rejectedCode = code
    }
}
