/* Stand-in for Google Play services: a plain in-memory wallet on this device, whose results come later on the main looper. */
package com.google.android.gms.identity.intents.model;

import android.os.Bundle;

public final class UserAddress {
  private final Bundle fields;

  private UserAddress(Bundle fields) {
    this.fields = fields;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public Bundle toBundle() {
    return new Bundle(fields);
  }

  public static final class Builder {
    private final Bundle fields = new Bundle();

    public Builder setName(String name) {
      fields.putString("name", name);
      return this;
    }

    public Builder setAddress1(String address1) {
      fields.putString("address1", address1);
      return this;
    }

    public Builder setLocality(String locality) {
      fields.putString("locality", locality);
      return this;
    }

    public Builder setAdministrativeArea(String administrativeArea) {
      fields.putString("administrativeArea", administrativeArea);
      return this;
    }

    public Builder setCountryCode(String countryCode) {
      fields.putString("countryCode", countryCode);
      return this;
    }

    public Builder setPostalCode(String postalCode) {
      fields.putString("postalCode", postalCode);
      return this;
    }

    public Builder setPhoneNumber(String phoneNumber) {
      fields.putString("phoneNumber", phoneNumber);
      return this;
    }

    public UserAddress build() {
      return new UserAddress(new Bundle(fields));
    }
  }
}
