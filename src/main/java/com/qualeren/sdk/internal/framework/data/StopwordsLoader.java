package com.qualeren.sdk.internal.framework.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The stop words of one language, read from the shipped assets "stopwords/stopwords-<lang>.txt"
 * (one word a line, '#' starts a comment). files lists the shipped files; language and stopWords
 * are the loaded list, which the search query parser switches when the language changes.
 */
public final class StopwordsLoader {
    public static final String DIRECTORY = "stopwords";

    public final Context context;
    public final String[] files;
    public String language;
    public Set<String> stopWords;

    public StopwordsLoader(Context context) {
        this.context = context;
        String[] listed;
        try {
            listed = context.getAssets().list(DIRECTORY);
        } catch (IOException e) {
            listed = null;
        }
        this.files = listed;
    }

    /** The stop words of the language, or null when no list for it can be read. */
    public final Set<String> load(String language) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(DIRECTORY + "/stopwords-" + language + ".txt"), StandardCharsets.UTF_8))) {
            Set<String> words = new HashSet<>();
            String line;
            while ((line = reader.readLine()) != null) {
                String word = line.trim().toLowerCase(Locale.ROOT);
                if (!word.isEmpty() && !word.startsWith("#")) {
                    words.add(word);
                }
            }
            return words;
        } catch (IOException e) {
            return null;
        }
    }
}
