/* Stand-in for Google Play services: a plain in-memory wallet on this device, whose results come later on the main looper. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {
  private final Context context;
  private final List<ConnectionCallbacks> connectionCallbacks;

  private GoogleApiClient(Context context, List<ConnectionCallbacks> connectionCallbacks) {
    this.context = context;
    this.connectionCallbacks = connectionCallbacks;
  }

  public Context getContext() {
    return context;
  }

  /** The in-memory service is always reachable, so connecting reports onConnected. */
  public void connect() {
    new Handler(Looper.getMainLooper()).post(() -> {
      for (ConnectionCallbacks callbacks : connectionCallbacks) {
        callbacks.onConnected(null);
      }
    });
  }

  public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  public static final class Builder {
    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

    public Builder(Context context) {
      this.context = context;
    }

    public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
      connectionCallbacks.add(callbacks);
      return this;
    }

    /**
     * The listener is dropped in this stub, so nothing hears of failures; the Play services
     * builder keeps it and calls it when connecting fails.
     */
    public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
      return this;
    }

    /**
     * The Api is ignored here, whereas Play services registers it as an API the client connects
     * to.
     */
    public Builder addApi(Api api) {
      return this;
    }

    public GoogleApiClient build() {
      return new GoogleApiClient(context, new ArrayList<>(connectionCallbacks));
    }
  }
}
