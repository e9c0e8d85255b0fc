/*
 * Empty abstract base over Kotlin's Function2; subclasses must implement its two-argument invoke.
 */
package com.qualeren.sdk.internal.framework.data;

public abstract class SearchMarkerBase implements kotlin.jvm.functions.Function2 {
}
