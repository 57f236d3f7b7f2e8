// Stand-in for the Google Mobile Ads SDK's AdMob adapter: only the class that names the network
// extras of a request. Ads are a service this project does not rebuild.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
