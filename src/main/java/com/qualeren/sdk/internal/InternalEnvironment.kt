package com.qualeren.sdk.internal

/**
 * The environment the SDK's repositories run against: the base of the redirect links that the
 * link repository builds.
 */
class InternalEnvironment(val linkBaseUrl: String = "https://links.example/link/r/")
