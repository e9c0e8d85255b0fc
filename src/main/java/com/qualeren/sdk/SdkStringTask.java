/*
 * Zero-argument function holding one string and an index that chooses what invoke does with it.
 * Index 0 turns the string into a quick-link URL when link activation is on. Index 1 saves it as
 * the user id and reports it to analytics, and any other index returns it as is. Both active
 * branches walk static MochaSdk holders that must be set first; a null at any level ends with
 * Intrinsics.m and a thrown exception.
 */
package com.qualeren.sdk;

import Ya.Unit;

import com.qualeren.sdk.internal.SdkComponents;
import com.qualeren.sdk.internal.framework.links.QuickLinkUrlBuilder;
import com.qualeren.sdk.internal.repository.monetisation.MonetisationRepository;
import com.qualeren.sdk.user.UserPreferences;
import com.qualeren.sdk.user.UserProvider;
import com.qualeren.sdk.user.UserProviderImpl;

import tracking.Analytics;

import lb.Function0;
import mb.Intrinsics;
import mb.Lambda;

public final class SdkStringTask extends Lambda implements Function0 {
    public final String value;
    public final int index;

    public SdkStringTask(String str, int i) {
        super(0);
        this.index = i;
        this.value = str;
    }

    @Override // lb.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                SdkComponents sdkComponents = MochaSdk.sdk;
                if (sdkComponents == null) {
                    Intrinsics.m("sdk");
                    throw null;
                }
                MonetisationRepository monetisationRepository = sdkComponents.monetisation;
                if (monetisationRepository == null) {
                    Intrinsics.m("monetisationRepository");
                    throw null;
                }
                QuickLinkUrlBuilder quickLinkUrlBuilder = monetisationRepository.linkBuilder;
                if (quickLinkUrlBuilder != null) {
                    String str = this.value;
                    // When activation is off, the input string is returned unchanged instead of a
                    // link.
                    if (quickLinkUrlBuilder.activationHistory.isActivated()) {
                        String str2 = quickLinkUrlBuilder.clientConfigLoader.getCachedConfig().redirectBaseUrl;
                        // Fall back to the default redirect base when the config has none.
                        if (str2 == null) {
                            quickLinkUrlBuilder.baseUrls.getClass();
                            str2 = "https://go.redirect.example/link/r/";
                        }
                        // buildUrl combines the input with the configured redirect base, or with
                        // the fallback base when the config has none.
                        return quickLinkUrlBuilder.buildUrl(str, str2);
                    }
                    return str;
                }
                Intrinsics.m("linkBuilder");
                throw null;
            case 1:
                UserProvider userProvider = MochaSdk.userSdk;
                if (userProvider != null) {
                    // Cast to UserProviderImpl; any other UserProvider implementation would throw
                    // ClassCastException.
                    UserPreferences userPreferences = ((UserProviderImpl) userProvider).store;
                    if (userPreferences != null) {
                        String str3 = this.value;
                        // apply writes the id to preferences in the background; the next line sets
                        // the same value as the analytics property client_user_id.
                        userPreferences.preferences.edit().putString("user-id", str3).apply();
                        ((Analytics) userPreferences.analytics).setProperty("client_user_id", str3);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.m("userRepository");
                    throw null;
                }
                Intrinsics.m("userSdk");
                throw null;
            default:
                // Any index other than 0 or 1 just hands back the stored string.
                return this.value;
        }
    }
}
