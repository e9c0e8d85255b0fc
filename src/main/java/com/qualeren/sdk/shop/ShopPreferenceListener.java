/*
 * Preference callback: only the value "shop_enabled" posts the SDK's current shopEnabled() result
 * to its LiveData, and all other values are ignored.
 */
package com.qualeren.sdk.shop;

import com.qualeren.sdk.internal.framework.data.StringCallback;

public final class ShopPreferenceListener implements StringCallback {
    public final MochaShopSdk sdk;

    public ShopPreferenceListener(MochaShopSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onValue(String value) {
        if (value.equals("shop_enabled")) {
            MochaShopSdk sdk = this.sdk;
            sdk._shopEnabledLiveData.postValue(sdk.shopEnabled());
        }
    }
}
