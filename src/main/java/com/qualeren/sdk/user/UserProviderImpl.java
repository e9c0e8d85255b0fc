package com.qualeren.sdk.user;

public final class UserProviderImpl implements UserProvider {
    /**
     * Mutable, and null until something assigns it.
     */
    public UserPreferences store;

    /**
     * Keeps the id in the user preferences ("user-id"; null removes it) and reports it as the
     * analytics property client_user_id, as MochaSdk.start does with the configured id.
     */
    @Override
    public void setUserId(String userId) {
        store.preferences.edit().putString("user-id", userId).apply();
        store.analytics.setProperty("client_user_id", userId);
    }
}
