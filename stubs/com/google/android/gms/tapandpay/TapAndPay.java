/* Stand-in for Google Play services: a plain in-memory wallet on this device, whose results come later on the main looper. */
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/** One wallet per application: no wallet at first, then the tokens pushed to it. */
public final class TapAndPay {
  public static final TapAndPay TapAndPay = new TapAndPay();
  public static final Api TAP_AND_PAY_API = new Api();

  public static final int STATUS_NO_ACTIVE_WALLET = 15002;
  public static final int STATUS_TOKEN_NOT_FOUND = 15003;
  public static final int TOKEN_STATE_ACTIVE = 5;

  public static final String ACTION_CREATE_WALLET = "tapandpay.CREATE_WALLET";
  public static final String ACTION_TOKENIZE = "tapandpay.TOKENIZE";
  public static final String ACTION_PUSH_TOKENIZE = "tapandpay.PUSH_TOKENIZE";
  public static final String EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id";

  private final Map<Context, Wallet> wallets = new WeakHashMap<>();

  private TapAndPay() {
  }

  private synchronized Wallet wallet(GoogleApiClient client) {
    return wallets.computeIfAbsent(client.getContext().getApplicationContext(), context -> new Wallet());
  }

  /** A token is known by its token service provider and its issuer token id. */
  private static String tokenKey(int tokenServiceProvider, String issuerTokenId) {
    return tokenServiceProvider + "/" + issuerTokenId;
  }

  public void registerDataChangedListener(GoogleApiClient client, DataChangedListener listener) {
    wallet(client).listeners.add(listener);
  }

  public PendingResult<GetActiveWalletIdResult> getActiveWalletId(GoogleApiClient client) {
    String walletId = wallet(client).activeWalletId;
    return new PendingResult<>(new GetActiveWalletIdResult(
        new Status(walletId != null ? Status.SUCCESS : STATUS_NO_ACTIVE_WALLET), walletId));
  }

  public PendingResult<GetStableHardwareIdResult> getStableHardwareId(GoogleApiClient client) {
    String androidId = Settings.Secure.getString(client.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    String hardwareId = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
    return new PendingResult<>(new GetStableHardwareIdResult(new Status(Status.SUCCESS), hardwareId));
  }

  public PendingResult<GetTokenStatusResult> getTokenStatus(GoogleApiClient client, int tokenServiceProvider, String issuerTokenId) {
    Integer state = wallet(client).tokenStates.get(tokenKey(tokenServiceProvider, issuerTokenId));
    return new PendingResult<>(new GetTokenStatusResult(
        new Status(state != null ? Status.SUCCESS : STATUS_TOKEN_NOT_FOUND), state != null ? new TokenStatus(state) : null));
  }

  /**
   * The stub sets the wallet id as soon as this is called, before and regardless of any result
   * from the started screen. In Play services, the wallet is created by the user on that screen.
   */
  public void createWallet(GoogleApiClient client, Activity activity, int requestCode) {
    Wallet wallet = wallet(client);
    wallet.activeWalletId = UUID.randomUUID().toString();
    wallet.changed();
    activity.startActivityForResult(new Intent(ACTION_CREATE_WALLET), requestCode);
  }

  /**
   * The client is ignored, and no token is recorded here, unlike pushTokenize.
   */
  public void tokenize(GoogleApiClient client, Activity activity, String lastDigits, int network,
      String cardHolderName, int tokenServiceProvider, int requestCode) {
    Intent intent = new Intent(ACTION_TOKENIZE)
        .putExtra("last_digits", lastDigits)
        .putExtra("network", network)
        .putExtra("card_holder_name", cardHolderName)
        .putExtra(PushTokenizeRequest.EXTRA_TOKEN_SERVICE_PROVIDER, tokenServiceProvider);
    activity.startActivityForResult(intent, requestCode);
  }

  public void pushTokenize(GoogleApiClient client, Activity activity, PushTokenizeRequest request, int requestCode) {
    Intent intent = new Intent(ACTION_PUSH_TOKENIZE).putExtras(request.toBundle());
    String issuerTokenId = UUID.randomUUID().toString();
    Wallet wallet = wallet(client);
    // The token is recorded as active at once, before the user acts on the screen. In Play
    // services, a pushed token is added only when the user completes the flow.
    wallet.tokenStates.put(tokenKey(intent.getIntExtra(PushTokenizeRequest.EXTRA_TOKEN_SERVICE_PROVIDER, 0), issuerTokenId),
        TOKEN_STATE_ACTIVE);
    wallet.changed();
    // The issuer token id goes on the started intent, whereas Play services puts it in the result
    // data. A host that returns the started intent as the result passes it on.
    activity.startActivityForResult(intent.putExtra(EXTRA_ISSUER_TOKEN_ID, issuerTokenId), requestCode);
  }

  private static final class Wallet {
    private final List<DataChangedListener> listeners = new ArrayList<>();
    private final Map<String, Integer> tokenStates = new HashMap<>();
    private String activeWalletId;

    private void changed() {
      for (DataChangedListener listener : new ArrayList<>(listeners)) {
        new Handler(Looper.getMainLooper()).post(listener::onDataChanged);
      }
    }
  }

  public interface DataChangedListener {
    void onDataChanged();
  }

  public static final class GetActiveWalletIdResult {
    private final Status status;
    private final String activeWalletId;

    GetActiveWalletIdResult(Status status, String activeWalletId) {
      this.status = status;
      this.activeWalletId = activeWalletId;
    }

    public Status getStatus() {
      return status;
    }

    public String getActiveWalletId() {
      return activeWalletId;
    }
  }

  public static final class GetStableHardwareIdResult {
    private final Status status;
    private final String stableHardwareId;

    GetStableHardwareIdResult(Status status, String stableHardwareId) {
      this.status = status;
      this.stableHardwareId = stableHardwareId;
    }

    public Status getStatus() {
      return status;
    }

    public String getStableHardwareId() {
      return stableHardwareId;
    }
  }

  public static final class GetTokenStatusResult {
    private final Status status;
    private final TokenStatus tokenStatus;

    GetTokenStatusResult(Status status, TokenStatus tokenStatus) {
      this.status = status;
      this.tokenStatus = tokenStatus;
    }

    public Status getStatus() {
      return status;
    }

    public TokenStatus getTokenStatus() {
      return tokenStatus;
    }
  }

  public static final class TokenStatus {
    private final int tokenState;

    TokenStatus(int tokenState) {
      this.tokenState = tokenState;
    }

    public int getTokenState() {
      return tokenState;
    }
  }
}
