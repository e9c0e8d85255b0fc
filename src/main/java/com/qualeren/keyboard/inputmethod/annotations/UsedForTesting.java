package com.qualeren.keyboard.inputmethod.annotations;

/** Marks a member that is visible for tests. */
public @interface UsedForTesting {
}
