/*
 * Coroutine body that wires LocationRepository to the framework and starts periodic location
 * updates when permission allows. It takes the context and trigger state from the framework
 * component and checks for coarse or fine permission. It then builds a balanced-power request
 * every 30 minutes and registers the repository's callback on the main looper. Every path that
 * returns logs onLocationPermissionChanged to the Trace tag, whether or not updates were started.
 */
package com.qualeren.sdk.internal.repository.location;

import app.core.DebugLogTree;
import app.core.LogFacade;

import androidx.core.content.ContextCompat;

import com.qualeren.sdk.internal.di.ComponentHolder;

import kotlin.Unit;

import android.content.Context;
import android.os.Looper;

import kotlin.coroutines.Continuation;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.triggers.TriggerConditionsState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

public final class StartLocationUpdatesAction extends SuspendLambda implements Function1<Object, Object> {

    public StartLocationUpdatesAction(LocationRepository locationRepository, Continuation continuation) {
        super(1, continuation);
        this.repository = locationRepository;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each start gets a fresh instance bound to the same repository, so coroutine state is
        // never shared between launches.
        return new StartLocationUpdatesAction(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object o) {
        // Runs the body at once and returns Unit. The body has no suspension points, so its result
        // is never COROUTINE_SUSPENDED.
        StartLocationUpdatesAction action = (StartLocationUpdatesAction) create((Continuation) o);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of running the body.
        ResultKt.throwOnFailure(obj);
        FrameworkComponent frameworkComponent = ComponentHolder.framework;
        if (frameworkComponent != null) {
            LocationRepository locationRepository = this.repository;
            // The repository fields are assigned here, before any permission check, so they are
            // set even when updates are not started.
            locationRepository.context = (Context) frameworkComponent.coroutineScope.context;
            locationRepository.triggerConditionsState = (TriggerConditionsState) frameworkComponent.mlProvider.get();
            Context context = locationRepository.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            } else if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0 ||
                    ContextCompat.checkSelfPermission(locationRepository.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                Context context2 = locationRepository.context;
                if (context2 != null) {
                    // A new client is fetched on each run and replaces the stored one.
                    locationRepository.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context2);
                    LogFacade.logger.verbose("startLocationUpdates");
                    LocationRequest create = LocationRequest.create();
                    create.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                    // 1800000 ms is 30 minutes, the requested update interval.
                    create.setInterval(1800000);
                    Context context3 = locationRepository.context;
                    if (context3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    } else if (ContextCompat.checkSelfPermission(context3, "android.permission.ACCESS_COARSE_LOCATION") == 0 || ContextCompat.checkSelfPermission(locationRepository.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        FusedLocationProviderClient fusedLocationProviderClient = locationRepository.fusedLocationClient;
                        if (fusedLocationProviderClient != null) {
                            // Callbacks run on the main looper, so LocationUpdateCallback and the
                            // onContextChange listener it calls execute on the main thread.
                            fusedLocationProviderClient.requestLocationUpdates(create, locationRepository.locationCallback, Looper.getMainLooper());
                        }
                        LogFacade.logger.getClass();
                        DebugLogTree.forTag("Trace").verbose("onLocationPermissionChanged");
                        return Unit.INSTANCE;
                    } else {
                        LogFacade.logger.getClass();
                        DebugLogTree.forTag("Trace").verbose("onLocationPermissionChanged");
                        return Unit.INSTANCE;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            } else {
                LogFacade.logger.getClass();
                DebugLogTree.forTag("Trace").verbose("onLocationPermissionChanged");
                return Unit.INSTANCE;
            }
        } else {
            // Without the framework component nothing is assigned and the job fails.
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
    }

    public final LocationRepository repository;
}
