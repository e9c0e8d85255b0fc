package com.qualeren.sdk.search.internal;

/**
 * An adapter of the search widget whose rows can be read by position (the impression tracker
 * reads the rows that are on screen).
 */
public interface SearchAdapterContract {
    Object itemAt(int position);
}
