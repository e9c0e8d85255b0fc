/*
 * Turns free text into a fixed five-slot array of word ids for next-word prediction. The
 * constructor reads a JSON object of word to integer index, orders the words by index into a list,
 * and refuses to run on the main thread. tokenId returns a word's list position plus one, so
 * vocabulary ids start at 1. encode normalizes and splits the text, keeps the last five words and
 * left-pads them. Padding maps to 0 and unknown words map to the id of "<OOV>", or to 1 if that
 * word is absent. If reading fails, the error is logged and tracked, and the vocabulary stays
 * empty.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction.framework;

import android.os.Looper;

import app.core.LogFacade;
import com.qualeren.sdk.ml.MochaMlSdkException;
import com.squareup.moshi.JsonReader;

import di.ModelDependencies;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.internal.Util;
import okio.Okio;

public final class NextWordPredictionTokenizer {
    /**
     * Applied in insertion order with a leading space added, so "don't" becomes "do not" and
     * "it's" becomes "it is".
     */
    public static final Map<String, String> contractionExpansions = MapsKt.mapOf(new Pair("'s", "is"), new Pair("'m", "am"), new Pair("'d", "would"), new Pair("'ll", "will"), new Pair("n't", "not"), new Pair("'re", "are"));
    public final Lazy<Integer> unknownTokenIdLazy;
    public List<String> vocabulary;

    public NextWordPredictionTokenizer(File vocabFile) {
        Throwable th;
        this.vocabulary = CollectionsKt.emptyList();
        // Computed once, on the first unknown word, so the lookup sees the vocabulary loaded in
        // the constructor.
        this.unknownTokenIdLazy = LazyKt.lazy(() -> { Integer id = tokenId("<OOV>"); return id != null ? id : 1; });
        // Checked before any file is opened, so reading the vocabulary never blocks the UI thread.
        if (Intrinsics.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread())) {
            throw new IllegalStateException("Don't initialize NextWordPredictionTokenizer in the main thread.");
        }
        try {
            LinkedHashMap hashMap = new LinkedHashMap();
            // If the file cannot be opened, the exception goes to the outer catch and the
            // vocabulary stays empty.
            JsonReader reader = JsonReader.of(Okio.buffer(Okio.source(vocabFile)));
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String word = reader.nextName();
                    Integer index = Integer.valueOf(reader.nextInt());
                    Intrinsics.checkNotNull(word);
                    // Keyed by index, so when two words share an index, the one read last wins.
                    hashMap.put(index, word);
                }
            } catch (Throwable th2) {
                // Closes the reader with the original error attached and then rethrows it to the
                // outer catch.
                try {
                    throw th2;
                } catch (Throwable th3) {
                    CloseableKt.closeFinally(reader, th2);
                    throw th3;
                }
            }
            reader.close();
            // Order the words by their index in the vocabulary file.
            Map sortedMap = new TreeMap(hashMap);
            List arrayList = new ArrayList(sortedMap.size());
            Iterator it = sortedMap.entrySet().iterator();
            while (it.hasNext()) {
                arrayList.add((String) ((Map.Entry) it.next()).getValue());
            }
            this.vocabulary = arrayList;
            hashMap.clear();
            arrayList.size();
        } catch (Throwable th4) {
            th = th4;
            String message = "Failed to process: " + vocabFile.getName();
            Intrinsics.checkNotNullParameter(message, "message");
            MochaMlSdkException mochaMlSdkException = new MochaMlSdkException(message, th);
            LogFacade.error(message, th);
            ModelDependencies.trackError.invoke(mochaMlSdkException);
        }
    }

    public final Integer tokenId(String word) {
        // A linear scan in which a duplicate word resolves to its first position; a word at
        // position 0 gets id 1.
        Integer valueOf = Integer.valueOf(this.vocabulary.indexOf(word));
        if (valueOf.intValue() == -1) {
            valueOf = null;
        }
        if (valueOf != null) {
            return Integer.valueOf(valueOf.intValue() + 1);
        }
        return null;
    }

    public final int[] encode(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        int[] encoded = new int[5];
        // Locale.ROOT keeps lowercasing independent of the device language.
        String lowerCase = StringsKt.trim((CharSequence) text).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        for (Map.Entry<String, String> entry : contractionExpansions.entrySet()) {
            // Only the plain ASCII apostrophe matches; a curly apostrophe is turned into a space
            // by the filter below, so "i’m" becomes the words "i" and "m".
            lowerCase = StringsKt.replace(lowerCase, entry.getKey(), " " + entry.getValue(), false);
        }
        // Every character outside lowercase letters, digits and space becomes a space.
        ArrayList chars = new ArrayList(lowerCase.length());
        for (int i = 0; i < lowerCase.length(); i++) {
            char charAt = lowerCase.charAt(i);
            Character character = charAt;
            if (" abcdefghijklmnopqrstuvwxyz0123456789".indexOf(charAt) < 0) {
                character = null;
            }
            chars.add(Character.valueOf(character != null ? character.charValue() : ' '));
        }
        // Splitting on single spaces leaves empty strings wherever spaces repeat, and the blank
        // filter below removes them.
        Iterable words = (Iterable) StringsKt.split(CollectionsKt.joinToString(chars, "", "", "", -1, "...", null), new String[]{" "}, false, 0);
        ArrayList arrayList = new ArrayList(10);
        for (String str2 : (Iterable<String>) words) {
            arrayList.add(StringsKt.trim((CharSequence) str2).toString());
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            if (!StringsKt.isBlank((String) obj2)) {
                arrayList2.add(obj2);
            }
        }
        // Keeps only the five most recent words: "see you at the big game tonight" keeps "at the
        // big game tonight".
        List lastWords = CollectionsKt.toMutableList((Collection) CollectionsKt.takeLast(arrayList2, 5));
        // Left-pad with empty words up to five entries.
        while (lastWords.size() < 5) {
            // "hello world" becomes ["", "", "", "hello", "world"], which encodes as [0, 0, 0,
            // id(hello), id(world)].
            lastWords.add(0, "");
        }
        List<String> immutableList = Util.toImmutableList(lastWords);
        Objects.toString(immutableList);
        ArrayList arrayList3 = new ArrayList(immutableList.size());
        for (String word : immutableList) {
            int id;
            // Padding gets 0, which no vocabulary word can have because ids start at 1.
            if (word.length() == 0) {
                id = 0;
            } else {
                Integer tokenId = tokenId(word);
                id = tokenId != null ? tokenId.intValue() : ((Number) unknownTokenIdLazy.getValue()).intValue();
            }
            arrayList3.add(Integer.valueOf(id));
        }
        arrayList3.toString();
        // The list always holds exactly five ids, so the 0 fallback from getOrNull is not reached
        // here.
        for (int intValue = 4; intValue >= 0; intValue--) {
            Integer num = (Integer) CollectionsKt.getOrNull(arrayList3, intValue);
            encoded[intValue] = num != null ? num.intValue() : 0;
        }
        ArraysKt.asList(encoded).toString();
        return encoded;
    }
}
