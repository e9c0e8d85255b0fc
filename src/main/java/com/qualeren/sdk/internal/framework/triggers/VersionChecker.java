package com.qualeren.sdk.internal.framework.triggers;

/**
 * Checker of ConditionMinAndroidVersion against the SDK level; TriggerConditionsState holds one and runs its rule.
 */
public final class VersionChecker {
}
