// Stand-in for the Google Mobile Ads SDK's AdRequest: holds what a request carries, and sends
// nothing anywhere. Ads are a service this project does not rebuild.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdRequest {

  public static final int ERROR_CODE_INVALID_REQUEST = 1;

  private final List<String> testDevices;
  private final Map<Class<?>, Bundle> networkExtras;

  private AdRequest(Builder builder) {
    // Test device ids are kept, but nothing reads them in this stub; the SDK's request can report
    // them through isTestDevice.
    testDevices = new ArrayList<String>(builder.testDevices);
    networkExtras = new HashMap<Class<?>, Bundle>(builder.networkExtras);
  }

  /** The extras added for the adapter class, or null. */
  public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
    return networkExtras.get(adapterClass);
  }

  public static final class Builder {
    private final List<String> testDevices = new ArrayList<String>();
    private final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();

    public Builder addTestDevice(String deviceId) {
      testDevices.add(deviceId);
      return this;
    }

    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
      networkExtras.put(adapterClass, extras);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(this);
    }
  }
}
