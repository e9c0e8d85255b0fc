package com.qualeren.sdk.sync;

/**
 * Common base of the per-campaign sync outcomes Success, Failed, Retry and Cancelled.
 */
public abstract class SyncState {}
