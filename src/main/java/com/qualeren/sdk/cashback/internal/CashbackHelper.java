/*
 * Declares an empty final class that has no fields or methods.
 */
package com.qualeren.sdk.cashback.internal;

public final class CashbackHelper {
}
