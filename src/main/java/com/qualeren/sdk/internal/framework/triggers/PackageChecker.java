package com.qualeren.sdk.internal.framework.triggers;

/**
 * Checker of ConditionRequiredPackages against the installed packages; TriggerConditionsState holds one and runs its rule.
 */
public final class PackageChecker {
}
