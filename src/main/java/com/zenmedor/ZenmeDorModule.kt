/*
 * Bridges calls from React Native JavaScript to the OscApi SDK, settling each call through its
 * Promise and turning any thrown exception into a rejection with a fixed error code. initOscilar
 * has to succeed before the other two methods, because both read the instance it stores.
 */
package com.zenmedor

import android.app.Application
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.fullstory.FS
import com.caltavia.and.OscApi
import com.caltavia.and.OscApiInterface
import com.caltavia.and.OscEnv

class ZenmeDorModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  /**
   * Assigned only by initOscilar; reading it earlier throws, and the caller's catch block rejects
   * that promise.
   */
  private lateinit var oscApiInt: OscApiInterface

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  fun initOscilar(
    clientKey: String,
    environment: Int?,
    promise: Promise
  ) {
    try {
      val application = reactApplicationContext.applicationContext as Application

      oscApiInt = OscApi.getInstance(
        application,
        clientKey,
        when(environment) {
          // Maps the enum ordinal sent from JavaScript back to an OscEnv; null or an unknown
          // number, such as 7, falls back to Sandbox.
          OscEnv.Dev.ordinal -> OscEnv.Dev
          OscEnv.Sandbox.ordinal -> OscEnv.Sandbox
          OscEnv.Prod.ordinal -> OscEnv.Prod
          else -> OscEnv.Sandbox
        }
      )

      promise.resolve(null)
    } catch (e: Exception) {
      promise.reject("INIT_ERROR", e)
    }
  }

  @ReactMethod
  fun generateTransactionID(promise: Promise) {
    try {
      val transactionId = oscApiInt.getTransactionId(reactApplicationContext)
      FS.log_d(NAME, "Transaction ID: $transactionId")
      promise.resolve(transactionId)
    } catch (e: Exception) {
      promise.reject("ERROR_GETTING_TRANSACTION_ID", e)
    }
  }

  @ReactMethod
  fun getIntegrationHealthInfo(promise: Promise) {
    try {
      val healthInfo = oscApiInt.getIntegrationHealthInfo(reactApplicationContext)
      val writableMap: WritableMap = Arguments.createMap()
      // Every entry is copied as a string into a map that JavaScript can receive.
      healthInfo.forEach { (key, value) ->
        writableMap.putString(key, value)
      }
      FS.log_d(NAME, "Integration Health Info: $healthInfo")
      promise.resolve(writableMap)
    } catch (e: Exception) {
      promise.reject("ERROR_GETTING_HEALTH_INFO", e)
    }
  }

  companion object {
    /**
     * Both the module's JavaScript name and the log tag.
     */
    const val NAME = "ZenmeDor"
  }
}
