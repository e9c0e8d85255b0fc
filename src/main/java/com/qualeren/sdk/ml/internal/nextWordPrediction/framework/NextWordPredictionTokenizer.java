package com.qualeren.sdk.ml.internal.nextWordPrediction.framework;

import android.os.Looper;

import collections.CollectionUtils2;
import kotlin.collections.CollectionsKt;
import collections.EmptyList;
import collections.MapUtils;
import collections.PrimitiveArrays;

import com.qualeren.sdk.internal.repository.keyboardthemes.CaseDispatchLambda;
import com.qualeren.sdk.ml.MochaMlSdkException;

import core.Lazy;
import core.Pair2;

import filesystem.FileSources;

import flow.Flows;

import kotlin.jvm.functions.Function1;

import io.Closeables;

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

import json.JsonTokenReader;

import kotlin.jvm.internal.Intrinsics;

import logging.ErrorLogger;

import okhttp3.internal.Util;

import ranges.IntProgressionIterator;

import streams.BufferedDataSource;

import app.ui2.StringUtils2;
import app.ui2.StringUtils3;

import app.util2.CommonUtils;

/**
 * Turns free text into exactly five vocabulary ids for next-word prediction.
 */
public final class NextWordPredictionTokenizer {
    /**
     * Each key is replaced by a space plus its expansion, e.g. "don't" becomes "do not" and "i'm"
     * becomes "i am".
     */
    public static final Map<String, String> contractionExpansions = MapUtils.mapOf(new Pair2("'s", "is"), new Pair2("'m", "am"), new Pair2("'d", "would"), new Pair2("'ll", "will"), new Pair2("n't", "not"), new Pair2("'re", "are"));
    public final Lazy<Integer> unknownTokenIdLazy;
    public List<String> vocabulary;

    /**
     * Reads a JSON object mapping each word to its index. The whole file is parsed here, so
     * construction blocks.
     */
    public NextWordPredictionTokenizer(File vocabFile) {
        Throwable th;
        this.vocabulary = EmptyList.INSTANCE;
        this.unknownTokenIdLazy = Flows.lazy(new CaseDispatchLambda(this, 2));
        // Checked before any file access. Calling from the main thread throws
        // IllegalStateException.
        if (Intrinsics.areEqual(Looper.getMainLooper().getThread(), Thread.currentThread())) {
            throw new IllegalStateException("Don't initialize NextWordPredictionTokenizer in the main thread.");
        }
        try {
            LinkedHashMap hashMap = new LinkedHashMap();
            JsonTokenReader reader = new JsonTokenReader(new BufferedDataSource(FileSources.source(vocabFile)));
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String word = reader.nextName();
                    Integer index = Integer.valueOf(reader.nextInt());
                    Intrinsics.checkNotNull(word);
                    // Keyed by index, so if two words share an index, the later word wins.
                    hashMap.put(index, word);
                }
            } catch (Throwable th2) {
                try {
                    throw th2;
                } catch (Throwable th3) {
                    // Closes the reader with the original failure attached, then rethrows it.
                    Closeables.closeFinally(reader, th2);
                    throw th3;
                }
            }
            reader.close();
            // Order the words by their index in the vocabulary file.
            Map sortedMap = new TreeMap(hashMap);
            // List position is the rank of the index, not the index itself. For example, indices
            // 1, 2, 5 land at positions 0, 1, 2.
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
            ErrorLogger.instance.log(mochaMlSdkException);
            Function1 function1 = CommonUtils.trackError;
            if (function1 != null) {
                function1.invoke(mochaMlSdkException);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("trackError");
                throw null;
            }
        }
    }

    /**
     * The id is the list position plus one, which keeps 0 free for padding; the first word gets 1.
     * Returns null for words not in the vocabulary. The lookup scans the list linearly.
     */
    public final Integer tokenId(String word) {
        Integer valueOf = Integer.valueOf(this.vocabulary.indexOf(word));
        if (valueOf.intValue() == -1) {
            valueOf = null;
        }
        if (valueOf != null) {
            return Integer.valueOf(valueOf.intValue() + 1);
        }
        return null;
    }

    /**
     * Result is always five ids, oldest word first, with 0 for padding. For example, "hi there"
     * gives [0, 0, 0, id(hi), id(there)].
     */
    public final int[] encode(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        int[] encoded = new int[5];
        // Locale.ROOT keeps lowercasing independent of the device language, so matching against
        // the vocabulary is stable.
        String lowerCase = StringUtils2.trim(text).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        for (Map.Entry<String, String> entry : contractionExpansions.entrySet()) {
            // Expansion runs before character filtering. Otherwise the apostrophe would already be
            // a space and the contraction would be lost.
            lowerCase = StringUtils3.replace(lowerCase, entry.getKey(), " " + entry.getValue());
        }
        // Every character outside lowercase letters, digits and space becomes a space.
        ArrayList chars = new ArrayList(lowerCase.length());
        for (int i = 0; i < lowerCase.length(); i++) {
            char charAt = lowerCase.charAt(i);
            Character character = charAt;
            if (!StringUtils2.contains(" abcdefghijklmnopqrstuvwxyz0123456789", charAt)) {
                character = null;
            }
            chars.add(Character.valueOf(character != null ? character.charValue() : ' '));
        }
        Iterable words = (Iterable) StringUtils2.split(CollectionsKt.joinToString(chars, "", null, null, null, 62), new String[]{" "}, 6);
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(words, 10));
        for (String str2 : (Iterable<String>) words) {
            arrayList.add(StringUtils2.trim(str2).toString());
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            // Runs of spaces produce blank pieces, which are dropped here.
            if (!StringUtils3.isBlank((String) obj2)) {
                arrayList2.add(obj2);
            }
        }
        // Only the last five words count. For example, "a b c d e f g" keeps "c d e f g".
        ArrayList lastWords = CollectionsKt.toMutableList((Collection) CollectionsKt.takeLast(5, arrayList2));
        // Left-pad with empty words up to five entries.
        while (lastWords.size() < 5) {
            lastWords.add(0, "");
        }
        List<String> immutableList = Util.toImmutableList(lastWords);
        Objects.toString(immutableList);
        ArrayList arrayList3 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(immutableList, 10));
        for (String word : immutableList) {
            int id;
            if (word.length() == 0) {
                id = 0;
            } else {
                Integer tokenId = tokenId(word);
                // Words not in the vocabulary get the shared unknown id.
                id = tokenId != null ? tokenId.intValue() : ((Number) unknownTokenIdLazy.getValue()).intValue();
            }
            arrayList3.add(Integer.valueOf(id));
        }
        arrayList3.toString();
        int last = com.bumptech.glide.d_2.D(4, 0, -1);
        // Fills slots 4 down to 0. Any slot without an entry becomes 0.
        IntProgressionIterator it = new IntProgressionIterator(4, last, -1);
        while (it.hasNext) {
            int intValue = it.nextInt();
            Integer num = (Integer) CollectionsKt.getOrNull(intValue, arrayList3);
            encoded[intValue] = num != null ? num.intValue() : 0;
        }
        PrimitiveArrays.asList(encoded).toString();
        return encoded;
    }
}
