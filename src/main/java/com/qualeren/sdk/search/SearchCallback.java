/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.qualeren.sdk.search;

public interface SearchCallback {
}
