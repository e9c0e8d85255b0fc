/*
 * Empty final implementation of RelevanceModel that adds no members of its own.
 */
package com.qualeren.sdk.internal.framework.ml;

public final class StubHolder implements RelevanceModel {
}
