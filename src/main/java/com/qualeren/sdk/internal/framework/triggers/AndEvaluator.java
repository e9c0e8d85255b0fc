package com.qualeren.sdk.internal.framework.triggers;

/**
 * Decides a ConditionAnd: every child must hold. A null or empty child array counts as met, and
 * the check stops at the first child that fails.
 */
public final class AndEvaluator {
    public static boolean matchesAll(ConditionAnd condition, TriggerConditionsState state) {
        Condition[] conditions = condition.conditions;
        if (conditions != null) {
            for (Condition child : conditions) {
                if (!state.isSatisfied(child)) {
                    return false;
                }
            }
        }
        return true;
    }
}
