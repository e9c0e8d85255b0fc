/*
 * Common type for ad load outcomes, implemented by AdLoaded and AdLoadFailed.
 */
package com.qualeren.sdk.adverts;

public interface AdResult {
}
