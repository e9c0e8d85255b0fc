/*
 * Coroutine body that turns input text into at most five NextWord suggestions. It reloads the
 * model, encodes the text, and gives up unless enough real tokens are present. Otherwise it scores
 * every output index, keeps the five best above 0.01 and maps them to vocabulary words. It then
 * drops contraction suffixes and upper-cases single-letter words. It returns an empty list
 * whenever loading fails or either model field is null.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;


import com.qualeren.sdk.ml.internal.framework.ModelInterpreter;
import com.qualeren.sdk.ml.internal.framework.ConstantSupplier;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionTokenizer;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.TokenFilterLists;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class PredictNextWords extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NextWordPredictionModel model;

    public final String input;

    public PredictNextWords(NextWordPredictionModel nextWordPredictionModel, String str, Continuation continuation) {
        super(2, continuation);
        this.model = nextWordPredictionModel;
        this.input = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PredictNextWords(this.model, this.input, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance and runs it directly. Its body contains no
        // suspension point, so the list is returned at once.
        return ((PredictNextWords) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure Result.
        ResultKt.throwOnFailure(obj);
        final NextWordPredictionModel model = this.model;
        // Any loaded state is released first, so each prediction loads the files from disk again
        // through NextWordLoadCallback.
        if (model.initialized) {
            model.deinitialize(ConstantSupplier.UNIT_SUPPLIER);
        }
        boolean predict = true;
        if (!model.initialized) {
            // predict takes initialize's result; if it is false, the empty list is returned.
            predict = model.initialize(ConstantSupplier.TRUE_SUPPLIER);
        }
        List emptyListHolder = CollectionsKt.emptyList();
        if (!predict) {
            return emptyListHolder;
        }
        Object list = TokenFilterLists.contractionSuffixes;
        NextWordPredictionTokenizer nextWordPredictionTokenizer = model.interpreter;
        ModelInterpreter interpreterHolder = model.predictor;
        String input = this.input;
        Intrinsics.checkNotNullParameter(input, "input");
        if (nextWordPredictionTokenizer != null && interpreterHolder != null) {
            final int[] tokens = nextWordPredictionTokenizer.encode(input);
            Intrinsics.checkNotNullExpressionValue(Arrays.toString(tokens), "toString(...)");
            // Predict only when at least two of the first five tokens are neither 0 nor 1
            int tokenCount = 0;
            // Reads positions 0 to 4, so encode must return at least five tokens. Tokens 0 and 1
            // do not count; [5, 1, 0, 0, 0] counts one and is rejected.
            for (int position = 0; position < 5; position++) {
                final int token = tokens[position];
                if (token != 1 && token != 0) {
                    tokenCount++;
                }
            }
            if (tokenCount < 2) {
                return emptyListHolder;
            }
            final double[] scores = interpreterHolder.predict(tokens);
            final ArrayList output = new ArrayList(scores.length);
            int index = 0;
            for (double score : scores) {
                Integer num = index;
                Double number = score;
                final Pair pair = new Pair(num, number);
                output.add(pair);
                index++;
            }
            // The comparator puts b before a, which sorts by score in descending order.
            final List sorted = CollectionsKt.sortedWith(output, (a, b) -> Double.compare((Double) ((Pair) b).getSecond(), (Double) ((Pair) a).getSecond()));
            final Iterable iterable = sorted;
            final ArrayList aboveThreshold = new ArrayList();
            for (final Object element : iterable) {
                final Pair entry = (Pair) element;
                // The comparison is strict, so a score of exactly 0.01 is dropped.
                if (((Number) entry.getSecond()).doubleValue() > 0.01d) {
                    aboveThreshold.add(element);
                }
            }
            final List filtered = (List) aboveThreshold;
            // At most five candidates remain; fewer remain when fewer scores pass the threshold.
            final List top = CollectionsKt.take(filtered, 5);
            final Iterable topPairs = top;
            final ArrayList words = new ArrayList();
            for (final Object element : topPairs) {
                final Pair entry = (Pair) element;
                int tokenId = ((Number) entry.getFirst()).intValue();
                double probability = ((Number) entry.getSecond()).doubleValue();
                // Output index i corresponds to vocabulary entry i - 1
                final String word = (String) CollectionsKt.getOrNull((List) nextWordPredictionTokenizer.vocabulary, tokenId - 1);
                // Output index 0 maps to vocabulary index -1, and getOrNull returns null for it,
                // as for any index past the end, so such entries are skipped. Scores are rounded
                // half-up to four places, for example 0.123456 becomes 0.1235.
                final NextWord nextWord = word != null ? new NextWord(word, new BigDecimal(probability).setScale(4, RoundingMode.HALF_UP).doubleValue()) : null;
                if (nextWord != null) {
                    words.add(nextWord);
                }
            }
            final List predictedWords = (List) words;
            final Iterable candidates = predictedWords;
            final ArrayList withoutSuffixes = new ArrayList();
            for (Object element : candidates) {
                final NextWord nextWord = (NextWord) element;
                // Filtering happens after the top five are taken, so a dropped suffix is not
                // replaced and the result can hold fewer than five words.
                if (!TokenFilterLists.contractionSuffixes.contains(nextWord.word)) {
                    withoutSuffixes.add(element);
                }
            }
            final Iterable remaining = (List) withoutSuffixes;
            final ArrayList result = new ArrayList(10);
            for (final Object item : remaining) {
                NextWord nextWord = (NextWord) item;
                if (TokenFilterLists.singleLetterWords.contains(nextWord.word)) {
                    // Locale.ROOT keeps the upper-casing independent of the device locale, and the
                    // score is carried over unchanged.
                    String upperCase = nextWord.word.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    final double d = nextWord.score;
                    nextWord = new NextWord(upperCase, d);
                }
                result.add(nextWord);
            }
            return (List) result;
        } else {
            Objects.toString(nextWordPredictionTokenizer);
            Objects.toString(interpreterHolder);
            return emptyListHolder;
        }
    }
}
