/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.qualeren.sdk;

public final class SdkStub {
}
