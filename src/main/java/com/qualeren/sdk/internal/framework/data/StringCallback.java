package com.qualeren.sdk.internal.framework.data;

/**
 * Told the key of each stored preference that changes.
 */
public interface StringCallback {
    void onValue(String key);
}
