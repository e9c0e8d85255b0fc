package com.qualeren.sdk.internal.framework.triggers;

/**
 * Checker of ConditionLocation against the last known location; TriggerConditionsState holds one and runs its rule.
 */
public final class LocationChecker {
}
