package com.qualeren.sdk.user;

/**
 * Interface with no members; UserProviderImpl implements it.
 */
public interface UserProvider {}
