/*
 * Evaluates trigger conditions against device state: keyboard context, last known location,
 * installed packages and API level. isSatisfied dispatches on the condition's type and recurses
 * for OR lists; AND lists go to AndEvaluator.matchesAll, which receives this object so it can
 * evaluate the children. keyboardContext and lastLocation are mutable fields set from outside.
 * onContextChange is a callback run by AdvertsUpdateHandler after it stores a new context. An
 * unknown condition type is never satisfied.
 */
package com.qualeren.sdk.internal.framework.triggers;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.qualeren.sdk.KeyboardContext;
import com.qualeren.sdk.internal.framework.data.FrameworkHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TriggerConditionsState {
    public final Context context;
    public final ContextEvaluator contextEvaluator;
    public final AndEvaluator conditionMatcher;
    public final FrameworkHelper orEvaluator;
    public final LocationChecker locationChecker;
    /**
     * Null until a location is supplied; every location condition fails while it is null.
     */
    public Location lastLocation;
    /**
     * Starts as NONE, which the first context case rejects.
     */
    public KeyboardContext keyboardContext;
    /**
     * Installed by AdvertsRepository to start an advert refresh. Callers check it for null before
     * running it.
     */
    public Function0 onContextChange;
    public final PackageChecker packageChecker;
    public final VersionChecker versionChecker;

    public TriggerConditionsState(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.keyboardContext = KeyboardContext.NONE.INSTANCE;
        this.conditionMatcher = new AndEvaluator();
        this.orEvaluator = new FrameworkHelper(1);
        this.contextEvaluator = new ContextEvaluator();
        this.packageChecker = new PackageChecker();
        this.versionChecker = new VersionChecker();
        this.locationChecker = new LocationChecker();
    }

    public final boolean isSatisfied(Condition condition) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        if (condition instanceof ConditionAnd) {
            ConditionAnd conditionAnd = (ConditionAnd) condition;
            this.conditionMatcher.getClass();
            return AndEvaluator.matchesAll(conditionAnd, this);
        }
        if (condition instanceof ConditionOr) {
            ConditionOr conditionOr = (ConditionOr) condition;
            this.orEvaluator.getClass();
            Condition[] conditions = conditionOr.conditions;
            // An OR with a null list is false. An empty list is also false, because the loop finds
            // no match.
            if (conditions == null) {
                return false;
            }
            for (Condition child : conditions) {
                // Returns on the first satisfied child. Children may themselves be AND or OR
                // conditions.
                if (isSatisfied(child)) {
                    return true;
                }
            }
            return false;
        }
        if (condition instanceof ConditionContext) {
            ConditionContext conditionContext = (ConditionContext) condition;
            KeyboardContext keyboardContext = this.keyboardContext;
            this.contextEvaluator.getClass();
            Intrinsics.checkNotNullParameter(keyboardContext, "data");
            ConditionContextType conditionContextType = conditionContext.context;
            // A null context type maps to -1, which reaches the final branch and returns false.
            int contextIndex = conditionContextType == null ? -1 : ConditionSwitchMaps.$SwitchMap$com$mocha$sdk$internal$framework$triggers$ConditionContextType[conditionContextType.ordinal()];
            // Case 1 accepts any context except NONE and PASSWORD, case 2 requires BROWSER and
            // case 3 MESSAGING. Every other index fails.
            if (contextIndex == 1) {
                if (keyboardContext.equals(KeyboardContext.NONE.INSTANCE)) {
                    return false;
                }
                return !keyboardContext.equals(KeyboardContext.PASSWORD.INSTANCE);
            } else if (contextIndex != 2) {
                return contextIndex == 3 && keyboardContext.equals(KeyboardContext.MESSAGING.INSTANCE);
            } else {
                return keyboardContext.equals(KeyboardContext.BROWSER.INSTANCE);
            }
        } else if (condition instanceof ConditionRequiredPackages) {
            ConditionRequiredPackages conditionRequiredPackages = (ConditionRequiredPackages) condition;
            this.packageChecker.getClass();
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "data");
            String[] packages = conditionRequiredPackages.packages;
            // Every listed package must be installed, and an empty array is satisfied.
            // getPackageInfo throws for a package that is not installed, and any exception here
            // counts as absent.
            for (String packageName : packages) {
                try {
                    context.getPackageManager().getPackageInfo(packageName, 0);
                } catch (Exception e) {
                    return false;
                }
            }
            return true;
        } else if (condition instanceof ConditionMinAndroidVersion) {
            ConditionMinAndroidVersion conditionMinAndroidVersion = (ConditionMinAndroidVersion) condition;
            this.versionChecker.getClass();
            Integer minVersion = conditionMinAndroidVersion.minAndroidVersion;
            // A missing minimum is treated as 0, so it always passes. For example, a minimum of 26
            // fails on API 24 and passes on 26 and above.
            if ((minVersion != null ? minVersion.intValue() : 0) > Build.VERSION.SDK_INT) {
                return false;
            }
            return true;
        } else if (!(condition instanceof ConditionLocation)) {
            return false;
        } else {
            ConditionLocation conditionLocation = (ConditionLocation) condition;
            Location location = this.lastLocation;
            this.locationChecker.getClass();
            ConditionLocation.Location target = conditionLocation.location;
            float[] results = new float[1];
            if (location == null) {
                return false;
            }
            // Latitude, longitude and radius must all be present, or the condition fails.
            if ((target != null ? target.lat : null) == null) {
                return false;
            }
            Double longitude = target.longitude;
            Integer radius = target.radius;
            if (longitude == null || radius == null) {
                return false;
            }
            // distanceBetween writes the distance in meters into results[0]. For example, 320.5 m
            // against a radius of 500 passes, and a distance exactly equal to the radius also
            // passes.
            Location.distanceBetween(target.lat, target.longitude, location.getLatitude(), location.getLongitude(), results);
            return results[0] <= Float.valueOf(radius.intValue());
        }
    }
}
