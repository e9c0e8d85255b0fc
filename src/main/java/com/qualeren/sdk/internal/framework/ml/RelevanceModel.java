package com.qualeren.sdk.internal.framework.ml;

/**
 * The SDK's machine-learning feature as the framework graph hands it out (its syncProvider); the
 * ML sdk and the brand search take it. StubHolder is the implementation.
 */
public interface RelevanceModel {
}
