package com.qualeren.sdk.internal.framework.data;

/**
 * Evaluator slot of TriggerConditionsState for ConditionOr; the rule itself runs in
 * TriggerConditionsState.isSatisfied.
 */
public final class FrameworkHelper {
    public final int kind;

    public FrameworkHelper(int kind) {
        this.kind = kind;
    }
}
