package com.qualeren.sdk.internal.framework.database.sql;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The schema data of mocha.db that the database builder is given: the content tables, and those
 * of them that get an FTS index (brands, products, vibes, suggestions).
 */
public final class TableData {
    public final List<String> tables = Collections.unmodifiableList(Arrays.asList(
            "adverts", "analytics", "banners", "brands", "brands_categories", "brands_keywords",
            "filter_words", "keyboard_themes", "products", "products_categories", "products_keywords",
            "quicklinks", "suggestions", "suggestions_categories", "triggers", "vibes",
            "vibes_categories", "vibes_recent"));
    public final List<String> ftsTables = Collections.unmodifiableList(Arrays.asList(
            "brands", "products", "vibes", "suggestions"));
}
