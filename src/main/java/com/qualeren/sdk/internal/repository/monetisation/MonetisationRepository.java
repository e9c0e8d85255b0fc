package com.qualeren.sdk.internal.repository.monetisation;

import android.database.Cursor;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.links.QuickLinkUrlBuilder;

/**
 * Monetised links and store logos for a web domain. linkBuilder signs the links; the logo is the
 * thumbnail of the synced brand whose root domain is the given one.
 */
public final class MonetisationRepository {
    /** The default redirect base when the client config has no monetise URL. */
    public static final String DEFAULT_REDIRECT_BASE = "https://links.example/link/r/";

    public QuickLinkUrlBuilder linkBuilder;
    public DatabaseProvider database;

    public MonetisationRepository() {
    }

    /**
     * A signed redirect link to the given link (path and query kept), through the client config's
     * monetise URL (or the default redirect base). A link with no domain throws.
     */
    public final String getMonetisedLinkForDomain(String domain) throws MochaSdkException {
        String target = normalise(domain);
        if (target == null) {
            throw new MochaSdkException("No domain given for a monetised link");
        }
        String base = linkBuilder.clientConfigLoader.requireClientConfig().monetizeUrl;
        return linkBuilder.buildUrl(domain, base != null ? base : DEFAULT_REDIRECT_BASE);
    }

    /**
     * The logo of the brand whose root domain is the given one, sized to dimension x dimension
     * pixels at the given quality; null when no brand has that domain or it has no image.
     */
    public final String getLogoForDomain(String domain, int dimension, int quality) {
        String target = normalise(domain);
        if (target == null) {
            return null;
        }
        String logo = null;
        try (Cursor cursor = database.getDatabase().query(
                "SELECT thumbnail FROM brands WHERE root_domain = ? AND thumbnail IS NOT NULL ORDER BY mocha_rank DESC LIMIT 1",
                new Object[]{target})) {
            if (cursor.moveToFirst()) {
                logo = cursor.getString(0);
            }
        }
        if (logo == null) {
            return null;
        }
        String sized = ImageUrlUtils.WIDTH_PATTERN.replace(logo, "w_" + dimension);
        sized = ImageUrlUtils.HEIGHT_PATTERN.replace(sized, "h_" + dimension);
        return ImageUrlUtils.QUALITY_PATTERN.replace(sized, "q_" + quality);
    }

    /** "https://www.Shop.com/x" and "shop.com" both give "shop.com"; blank gives null. */
    static String normalise(String domain) {
        if (domain == null) {
            return null;
        }
        String host = domain.trim().toLowerCase(java.util.Locale.ROOT);
        int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        int slash = host.indexOf('/');
        if (slash >= 0) {
            host = host.substring(0, slash);
        }
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host.isEmpty() ? null : host;
    }
}
