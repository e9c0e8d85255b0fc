/*
 * Declares a contextual bandit that is built from a directory path string.
 */
package com.qualeren.sdk.ml.internal.bandit;

/**
 * A contextual bandit.
 */
public final class ContextBandit {
    public ContextBandit(String banditDirectory) {
    }
}
