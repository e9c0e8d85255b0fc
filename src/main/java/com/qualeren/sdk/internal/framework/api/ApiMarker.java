package com.qualeren.sdk.internal.framework.api;

/**
 * The SDK's API client handle, passed through the framework graph to the classes that build
 * server requests and links. It carries no state of its own yet.
 */
public final class ApiMarker {
}
