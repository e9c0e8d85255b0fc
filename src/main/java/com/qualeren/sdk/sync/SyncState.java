/*
 * Sealed base permitting exactly the four outcomes: success, failure, retry and cancellation.
 */
package com.qualeren.sdk.sync;

public abstract sealed class SyncState permits SyncSuccess, SyncFailed, SyncRetry, SyncCancelled {}
