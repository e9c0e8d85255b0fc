/*
 * Pairs a QuickLink with its engagement score, the value computed in QuickLinksImpressionFetch,
 * which ranks links by it from highest to lowest. toString prints the title and the score, for
 * example "News/0.5".
 */
package com.qualeren.sdk.internal.repository.quicklinks;

import com.qualeren.sdk.QuickLink;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps an impression value (rank)
 * based on user engagement.
 */
public final class QuickLinkImpression {

    public final QuickLink quickLink;

    public final double impressionValue;

    public QuickLinkImpression(QuickLink quickLink, double impressionValue) {
        Intrinsics.checkNotNullParameter(quickLink, "quickLink");
        this.quickLink = quickLink;
        this.impressionValue = impressionValue;
    }

    @Override
    public final String toString() {
        return this.quickLink.getTitle() + "/" + this.impressionValue;
    }
}
