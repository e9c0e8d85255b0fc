package com.qualeren.sdk.internal.framework.triggers;

/**
 * Checker of ConditionContext against the current keyboard context; TriggerConditionsState holds one and runs its rule.
 */
public final class ContextEvaluator {
}
