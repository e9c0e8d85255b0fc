/*
 * Holds one static lookup table and no instance state. SnowballStemmerSelector reads the table
 * after casting it to Map, because the field is declared as Object.
 */
package com.qualeren.sdk.internal.framework.database.stemming;

import kotlin.Pair;

import kotlin.collections.MapsKt;

// Maps ISO language codes to Snowball stemmer names.
public final class LanguageToStemmer {
    /**
     * Keys are the lowercase codes that Locale.getLanguage returns. Indonesian is listed under
     * both id and in because Java's Locale may report the older in code. Norwegian is listed under
     * both no and nb. Either form of a device locale therefore still finds its stemmer.
     */
    public static final Object SNOWBALL_LANGUAGES = MapsKt.mapOf(
            new Pair("ar", "arabic"),
            new Pair("eu", "basque"),
            new Pair("ca", "catalan"),
            new Pair("da", "danish"),
            new Pair("nl", "dutch"),
            new Pair("en", "english"),
            new Pair("fi", "finnish"),
            new Pair("fr", "french"),
            new Pair("de", "german"),
            new Pair("el", "greek"),
            new Pair("hi", "hindi"),
            new Pair("hu", "hungarian"),
            new Pair("id", "indonesian"),
            new Pair("in", "indonesian"),
            new Pair("ga", "irish"),
            new Pair("it", "italian"),
            new Pair("lt", "lithuanian"),
            new Pair("ne", "nepali"),
            new Pair("no", "norwegian"),
            new Pair("nb", "norwegian"),
            new Pair("pt", "portuguese"),
            new Pair("ro", "romanian"),
            new Pair("ru", "russian"),
            new Pair("es", "spanish"),
            new Pair("sv", "swedish"),
            new Pair("ta", "tamil"),
            new Pair("tr", "turkish")
    );
}
