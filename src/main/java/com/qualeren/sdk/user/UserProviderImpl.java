package com.qualeren.sdk.user;

public final class UserProviderImpl implements UserProvider {
    /**
     * Mutable, and null until something assigns it.
     */
    public UserPreferences store;
}
