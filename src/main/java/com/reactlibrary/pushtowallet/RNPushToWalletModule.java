/*
 * A React Native bridge module that exposes Google Pay Tap and Pay issuer calls to JavaScript. The
 * constructor builds and connects one GoogleApiClient and registers an activity-result listener
 * before any bridge method can run. The query methods store their Promise in a field and resolve
 * it later from an asynchronous ResultCallback. The push-tokenize and wallet-change outcomes do
 * not use promises; they reach JavaScript as the "tokenReceived" and "dataChangedInWallet" device
 * events.
 */
package com.reactlibrary.pushtowallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;

public class RNPushToWalletModule extends ReactContextBaseJavaModule implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

  /**
   * Request codes for the activity-launching calls. Only REQUEST_CODE_PUSH_TOKENIZE is checked in
   * onActivityResult, so tokenize and create-wallet results produce no event.
   */
  private static final int REQUEST_CODE_TOKENIZE = 1;
  private static final int REQUEST_CODE_PUSH_TOKENIZE = 3;
  private static final int REQUEST_CREATE_WALLET = 4;
  // status code returned when the user has no active wallet
  private static final int NO_ACTIVE_WALLET = 15002;
  private final ReactApplicationContext reactContext;

  private GoogleApiClient googleApiClient;

  /**
   * Static Tap and Pay entry point through which every wallet call in this module goes.
   */
  private TapAndPay tapAndPay = TapAndPay.TapAndPay;

  private Promise tokenizePromise;
  /**
   * Each field holds the pending promise for one query kind. The callbacks read the field when the
   * result arrives, so they resolve whichever promise was stored last.
   */
  private Promise walletIDPromise;
  private Promise tokenStatusPromise;
  private Promise deviceIDPromise;
  //The variable below helps us to avoid creating the wallet twice continuously
  private int tryCreatingWalletCount = 0;

  /**
   * The client is built and its connection started here, and the listener is registered so that
   * push-tokenize results come back to this module.
   */
  public RNPushToWalletModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    buildGoogleApiClient();
    this.reactContext.addActivityEventListener(mActivityEventListener);
  }

  /**
   * Emits to JavaScript through the RCTDeviceEventEmitter. The params may be null, as they are for
   * the data-changed event.
   */
  private void sendWalletEvent(ReactContext reactContext,String eventName,WritableMap params){
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
  }
  

  protected synchronized void buildGoogleApiClient() {
    googleApiClient = new GoogleApiClient.Builder(getReactApplicationContext())
      .addConnectionCallbacks(this)
      .addOnConnectionFailedListener(this)
      .addApi(TapAndPay.TAP_AND_PAY_API)
      .build();
    // connect() is asynchronous, and its outcome only reaches the logging callbacks at the end of
    // the class. The data-changed listener below is registered on the same client.
    googleApiClient.connect();
    
    tapAndPay.registerDataChangedListener(googleApiClient, new TapAndPay.DataChangedListener() {
      @Override
      public void onDataChanged() {
       sendWalletEvent(reactContext,"dataChangedInWallet", null);
      }
    });
  }

  private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      // Only push-tokenize results are handled. A cancel returns without an event, and any result
      // code other than OK or CANCELED is also dropped, so JavaScript gets nothing in those cases.
      if (requestCode == REQUEST_CODE_PUSH_TOKENIZE) {
        if (resultCode == Activity.RESULT_CANCELED) {
          return;
        }
        if (resultCode == Activity.RESULT_OK) {
          // retrieve the generated issuer token id
          String issuerTokenId = data.getStringExtra("extra_issuer_token_id");
          WritableMap map = Arguments.createMap();
          map.putString("token", issuerTokenId);
          sendWalletEvent(reactContext,"tokenReceived", map);
        }
      }
      
    }
  };

  @ReactMethod
  public void getActiveWalletId(final Promise walletIDPromise){

    // Stored in the field so that the callback and the recursive retry below share the same
    // promise.
    this.walletIDPromise = walletIDPromise;
    try{
      tapAndPay.getActiveWalletId(googleApiClient).setResultCallback(
        new ResultCallback<TapAndPay.GetActiveWalletIdResult>() {
          @Override
          public void onResult(TapAndPay.GetActiveWalletIdResult getActiveWalletIdResult) {
            // There are three outcomes. Success resolves the wallet id. Status NO_ACTIVE_WALLET
            // (15002) triggers at most one creation attempt. Any other failure resolves "" rather
            // than rejecting.
            if (getActiveWalletIdResult.getStatus().isSuccess()) {
              // Get the wallet ID
              String activeWalletId =
                getActiveWalletIdResult.getActiveWalletId();
              RNPushToWalletModule.this.walletIDPromise.resolve(activeWalletId);
            } else if (getActiveWalletIdResult.getStatus().getStatusCode() ==
                NO_ACTIVE_WALLET) {
              // Create wallet
              if(tryCreatingWalletCount == 0){
                // Trace: on the first 15002 result the counter is 0, so createWallet launches the
                // creation activity and the query is issued again at once with the same promise;
                // the counter then becomes 1. A further 15002 result resolves "". Nothing in this
                // class resets the counter.
                createWallet();
                getActiveWalletId(RNPushToWalletModule.this.walletIDPromise);
                tryCreatingWalletCount ++;
              }else{
                RNPushToWalletModule.this.walletIDPromise.resolve("");
              }
              
            } else {
              RNPushToWalletModule.this.walletIDPromise.resolve("");
            }
          }
        }
      );
    }catch(Exception e){
      // On a thrown exception the promise rejects with it.
      this.walletIDPromise.reject("ERROR_GETTING_WALLET_ID", e);
      this.walletIDPromise = null;
    }
    
  }

  @ReactMethod
  public void getDeviceId(final Promise deviceIDPromise){
    // Every failure path, including a thrown exception, resolves "" here; getActiveWalletId
    // instead rejects on an exception.
    this.deviceIDPromise = deviceIDPromise;
    try{
      tapAndPay.getStableHardwareId(
        googleApiClient).setResultCallback(new ResultCallback<TapAndPay.GetStableHardwareIdResult>() {
        @Override
        public void onResult(TapAndPay.GetStableHardwareIdResult getStableHardwareIdResult) {
          if (getStableHardwareIdResult.getStatus().isSuccess()) {
            // Get the device ID
            String deviceId = getStableHardwareIdResult.getStableHardwareId();
            RNPushToWalletModule.this.deviceIDPromise.resolve(deviceId);
          } else {
           RNPushToWalletModule.this.deviceIDPromise.resolve("");
          }
        }
      });
    }catch(Exception e){
      this.deviceIDPromise.resolve("");
      this.deviceIDPromise = null;
    }

  }

  @ReactMethod
  public void getTokenStatus(String tokenId,int provider,final Promise tokenStatusPromise){
    this.tokenStatusPromise = tokenStatusPromise;
    try{
      tapAndPay.getTokenStatus(
        googleApiClient, provider, tokenId)
        .setResultCallback(
          new ResultCallback<TapAndPay.GetTokenStatusResult>() {
            @Override
            public void onResult(TapAndPay.GetTokenStatusResult getTokenStatusResult) {
              if (getTokenStatusResult.getStatus().isSuccess()) {
               // On success this resolves the token state as an int. On failure it resolves the
               // status code, also an int, while a thrown exception resolves the string "".
               int tokenStatus = getTokenStatusResult.getTokenStatus().getTokenState();
               RNPushToWalletModule.this.tokenStatusPromise.resolve(tokenStatus);
              } else {
                int tokenStatusError = getTokenStatusResult.getStatus().getStatusCode();
                Log.e("RNPushToWalletModule", "token: "+ tokenStatusError);
                RNPushToWalletModule.this.tokenStatusPromise.resolve(tokenStatusError);
              }
            }
          });
    }catch(Exception e){
      this.tokenStatusPromise.resolve("");
      this.tokenStatusPromise = null;
    }
  }

  @ReactMethod
  public void tokenize(String lastDigits,int network,String cardHolderName,int tokenServiceProvider){
    // The result comes back with REQUEST_CODE_TOKENIZE, which the activity listener ignores, so
    // this call gives JavaScript no result or event.
    tapAndPay.tokenize(googleApiClient,
      getCurrentActivity(), // reference to a current activity
      lastDigits, // last digits of the card
      network, // card network
      cardHolderName, // card holder name
      tokenServiceProvider, // token service provider
      REQUEST_CODE_TOKENIZE); // request code to be used for startActivityForResult
  }

  @ReactMethod
  public void addToGooglePay(String opaqueCardData,int network,int tokenServiceProvider,String displayName,String lastDigits,ReadableMap address){
    // Builds the card-holder address from seven string keys of the JavaScript map.
    UserAddress userAddress = UserAddress.newBuilder()
      .setName(address.getString("name"))
      .setAddress1(address.getString("address1"))
      .setLocality(address.getString("locality"))
      .setAdministrativeArea(address.getString("administrativeArea"))
      .setCountryCode(address.getString("countryCode"))
      .setPostalCode(address.getString("postalCode"))
      .setPhoneNumber(address.getString("phoneNumber"))
      .build();

    PushTokenizeRequest request = new PushTokenizeRequest.Builder()
      .setOpaquePaymentCard(opaqueCardData.getBytes())
      .setNetwork(network)
      .setTokenServiceProvider(tokenServiceProvider)
      .setDisplayName(displayName)
      .setLastDigits(lastDigits)
      .setUserAddress(userAddress)
      .build();
         // The outcome arrives later in mActivityEventListener and is sent to JavaScript as
         // "tokenReceived".
         tapAndPay.pushTokenize(googleApiClient, getCurrentActivity(),request, REQUEST_CODE_PUSH_TOKENIZE);
  }


  @Override
  public String getName() {
    // JavaScript reaches this module under this name.
    return "RNPushToWallet";
  }

  private void createWallet() {
    // Launches the wallet-creation activity and returns without waiting. Its result is never
    // handled, and it is only called from getActiveWalletId.
    tapAndPay.createWallet(googleApiClient, getCurrentActivity(), REQUEST_CREATE_WALLET);
  }

  @Override
  public void onConnected(Bundle bundle) {
    // The connection callbacks only log, at error level; they do not change state or retry.
    Log.e("RNPushToWalletModule", "connected to google API");
  }

  @Override
  public void onConnectionSuspended(int i) {
    Log.e("RNPushToWalletModule", "connection suspended");
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    Log.e("RNPushToWalletModule", "connection failed");
  }
}
