package com.qualeren.sdk.ml

/**
 * The host app's database that the ML SDK is initialized with; the brand models keep it.
 */
interface MlSdkDatabase
