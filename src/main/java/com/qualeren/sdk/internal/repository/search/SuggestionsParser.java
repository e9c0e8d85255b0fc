package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.Suggestion;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import okio.BufferedSource;

/**
 * Parser for suggestion responses.
 */
public final class SuggestionsParser {

    /**
     * Parse suggestions response and extract suggestions.
     *
     * @param responseBody the HTTP response body of a suggestions response
     * @return the list of suggestions or an empty list if any error occurs
     */
    public static List parse(ResponseBody responseBody) {
        Intrinsics.checkNotNullParameter(responseBody, "responseBody");

        final BufferedSource source;
        try {
            source = responseBody.source();
        } catch (Exception unused) {
            // Every failure path returns this same fallback value.
            return kotlin.collections.CollectionsKt.emptyList();
        }

        final ArrayList result;
        try {
            final var reader = com.squareup.moshi.JsonReader.of(source);
            result = new ArrayList();
            // One Suggestion is made per string in the second element. Later elements are never
            // read, and a null entry fails the whole parse.
            reader.beginArray();

            // We are only interested in the data of the second element
            for (int i = 0; reader.hasNext() && i < 2; ++i) {
                if (i == 1) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        final var suggestion = reader.nextString();
                        Intrinsics.checkNotNull(suggestion);
                        result.add(new Suggestion(suggestion));
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }
        } catch (Throwable th) {
            // The source is closed before the error is rethrown. An Exception then turns into the
            // fallback and discards partial results, while other Throwables propagate.
            try {
                CloseableKt.closeFinally(source, th);
                throw th;
            } catch (Exception unused) {
                return kotlin.collections.CollectionsKt.emptyList();
            }
        }

        // A failure while closing also returns the fallback, even after a successful parse.
        try {
            source.close();
            return result;
        } catch (Exception unused) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
    }
}
