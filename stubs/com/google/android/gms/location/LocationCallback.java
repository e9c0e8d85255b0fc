// Stand-in for Google Play services' fused location (com.google.android.gms:play-services-location,
// not available off a Play-services phone): receives location results.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
