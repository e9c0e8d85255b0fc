package com.qualeren.sdk.user;

/**
 * The SDK user (MochaSdk.getUser()); UserProviderImpl implements it.
 */
public interface UserProvider {
    /** Sets (or, with null, clears) the host app's id of its user. */
    void setUserId(String userId);
}
