/*
 * Walks the data API end to end against a local DataServer. It fetches a head ref and resolves the
 * ref's key to an object whose URL must match the ref's URL. It then downloads that file with
 * plain OkHttp and streams its JSON array through the brand keyword adapter into entities. It ends
 * by checking that the ref of an unknown set answers 404. Retrofit's converter and the item
 * adapter share one Moshi.
 */
package com.qualeren.sdk.sync.api;

import static org.junit.Assert.assertEquals;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import stubs.sync.DataServer;

import java.util.ArrayList;
import java.util.List;

/** The SDK's data API against the local data server: ref -> object -> records -> database rows. */
public class DataServerSyncTest {
    @Test
    public void refLeadsToRecordsThatBecomeRows() throws Exception {
        Moshi moshi = new Moshi.Builder().build();
        // try-with-resources closes the server even when an assertion fails.
        try (DataServer server = new DataServer().start()) {
            ApiDataService api = new Retrofit.Builder().baseUrl(server.getUrl())
                    .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ApiDataService.class);
            ApiDataRefResponse ref = api.fetchRef("brandkeywords/head").execute().body();
            ApiDataObjectResponse object = api.fetchObject(ref.getKey()).execute().body();
            assertEquals(ref.getUrl(), object.getUrl());

            String json;
            // The file is fetched outside Retrofit from the full URL the object carries. The
            // response is closed by the try block.
            try (Response file = new OkHttpClient().newCall(new Request.Builder().url(object.getUrl()).build()).execute()) {
                json = file.body().string();
            }
            JsonReader reader = JsonReader.of(new Buffer().writeUtf8(json));
            ApiBrandKeywordJsonAdapter adapter = new ApiBrandKeywordJsonAdapter(moshi);
            List<String> keywords = new ArrayList<>();
            // One adapter reads item by item inside the array, so keywords come out in file order,
            // "shoes" then "pizza".
            reader.beginArray();
            while (reader.hasNext()) keywords.add(adapter.fromJson(reader).toEntity().keyword);
            reader.endArray();
            assertEquals(List.of("shoes", "pizza"), keywords);

            // execute returns the response for an HTTP error status instead of throwing, so the
            // 404 is read from its code.
            assertEquals(404, api.fetchRef("no_such_set/head").execute().code());
        }
    }
}
