/*
 * One-argument function that searches products within a single conversation category, using the
 * SDK's search delegate and the shop SDK channel, and wraps the returned list in
 * ShopSearchResults. The search call returns its list directly, so it runs on the caller's thread.
 */
package com.qualeren.sdk.shop;

import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.internal.repository.search.ProductSearcher;
import com.qualeren.sdk.internal.repository.search.RawSearchQuery;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.SetsKt;

public final class ShopSearchFunction extends Lambda implements Function1 {
    public final MochaShopSdk sdk;

    @Override
    public final Object invoke(Object o) {
        String conversationCategory = (String) o;
        Intrinsics.checkNotNullParameter(conversationCategory, "conversationCategory");
        ProductSearcher searchDelegate = sdk.searchDelegate;
        // Packages, sources and the query text all use the same marker string, and the only
        // category in the filter is the one passed in.
        Set packages = SetsKt.setOf("_social_commerce_product");
        Set sources = SetsKt.setOf("_social_commerce_product");
        SearchChannel.Companion.getClass();
        SearchChannel channel = SearchChannel.shopSdkChannel;
        Set categories = SetsKt.setOf(conversationCategory);
        List results = searchDelegate.search(new RawSearchQuery("_social_commerce_product", packages, sources,
                channel, false, true, false, null, categories, 208));
        return new ShopSearchResults(results);
    }

    public ShopSearchFunction(MochaShopSdk sdk) {
        super(1);
        this.sdk = sdk;
    }
}
