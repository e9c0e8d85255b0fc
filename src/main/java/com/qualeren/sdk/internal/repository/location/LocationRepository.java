/*
 * Owns the location client and callback. Building it, and each call to
 * detectAndSaveUpdatedLocation, launches a StartLocationUpdatesAction that fills context and
 * triggerConditionsState and requests updates.
 */
package com.qualeren.sdk.internal.repository.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.qualeren.sdk.internal.framework.triggers.TriggerConditionsState;

import app.core.AppHelpers;

public final class LocationRepository {
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * One callback instance is shared by every request, so each fix lands in the same trigger
     * state.
     */
    public final LocationUpdateCallback locationCallback = new LocationUpdateCallback(this);

    public LocationRepository() {
        AppHelpers.launchSdkJob(new StartLocationUpdatesAction(this, null), null);
    }

    /** Starts the location updates again (MochaSdk.onLocationPermissionChanged). */
    public final void detectAndSaveUpdatedLocation() {
        AppHelpers.launchSdkJob(new StartLocationUpdatesAction(this, null), null);
    }

    public Context context;
    public TriggerConditionsState triggerConditionsState;
}
