/* Stand-in for Google Play services: a plain in-memory wallet on this device, whose results come later on the main looper. */
package com.google.android.gms.tapandpay.issuer;

import android.os.Bundle;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class PushTokenizeRequest {
  public static final String EXTRA_TOKEN_SERVICE_PROVIDER = "token_service_provider";

  private final Bundle fields;

  private PushTokenizeRequest(Bundle fields) {
    this.fields = fields;
  }

  public Bundle toBundle() {
    return new Bundle(fields);
  }

  public static final class Builder {
    private final Bundle fields = new Bundle();

    public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
      fields.putByteArray("opaque_payment_card", opaquePaymentCard);
      return this;
    }

    public Builder setNetwork(int network) {
      fields.putInt("network", network);
      return this;
    }

    public Builder setTokenServiceProvider(int tokenServiceProvider) {
      fields.putInt(EXTRA_TOKEN_SERVICE_PROVIDER, tokenServiceProvider);
      return this;
    }

    public Builder setDisplayName(String displayName) {
      fields.putString("display_name", displayName);
      return this;
    }

    public Builder setLastDigits(String lastDigits) {
      fields.putString("last_digits", lastDigits);
      return this;
    }

    public Builder setUserAddress(UserAddress userAddress) {
      fields.putBundle("user_address", userAddress.toBundle());
      return this;
    }

    public PushTokenizeRequest build() {
      return new PushTokenizeRequest(new Bundle(fields));
    }
  }
}
