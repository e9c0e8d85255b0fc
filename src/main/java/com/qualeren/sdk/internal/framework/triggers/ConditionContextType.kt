package com.qualeren.sdk.internal.framework.triggers

/**
 * The keyboard context a ConditionContext asks for. ANY is every context but NONE and PASSWORD.
 */
enum class ConditionContextType {
    ANY,
    BROWSER,
    MESSAGING
}
