/*
 * Runs a RawSearchQuery and returns its results as an untyped list.
 */
package com.qualeren.sdk.internal.repository.search;

import java.util.List;

public interface RawSearchRunner {
    List search(RawSearchQuery query);
}
