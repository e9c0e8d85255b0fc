/*
 * Receives fused location fixes, stores the latest acceptable one in the trigger state and
 * notifies its listener.
 */
package com.qualeren.sdk.internal.repository.location;

import app.core.LogFacade;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.qualeren.sdk.internal.framework.triggers.TriggerConditionsState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdateCallback extends LocationCallback {

    public LocationUpdateCallback(LocationRepository locationRepository) {
        super();
        this.repository = locationRepository;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        Location lastLocation = locationResult.getLastLocation();
        if (lastLocation != null) {
            long time = lastLocation.getTime();
            // Fixes stamped more than 300000 ms (five minutes) ahead of the device clock are
            // dropped. At now 1000000, a time of 1300000 passes and 1300001 does not.
            if (time <= System.currentTimeMillis() + 300000) {
                LogFacade.logger.verbose("Got a valid location: " + lastLocation);
                TriggerConditionsState triggerConditionsState = this.repository.triggerConditionsState;
                // triggerConditionsState is set by StartLocationUpdatesAction before updates are
                // requested, so this only throws if that order is broken.
                if (triggerConditionsState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("triggerConditionsState");
                    throw null;
                }
                triggerConditionsState.lastLocation = lastLocation;
                Function0 onContextChange = triggerConditionsState.onContextChange;
                // The listener is optional, and with none set the location is still stored.
                if (onContextChange != null) {
                    onContextChange.invoke();
                }
            }
        }
    }

    public final LocationRepository repository;
}
