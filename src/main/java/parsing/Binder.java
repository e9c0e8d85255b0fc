package parsing;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Reads one next_hash page of the data server: {"next_hash": "...", "records": [...]}. Gives the
 * hash that the page brings the data set up to (null when the page names none) and its records,
 * each read as the sync's model class. Unknown fields are skipped.
 */
public final class Binder {
    private final JsonAdapter<?> adapter;

    public Binder(Moshi moshi, Class<?> modelClass) {
        this.adapter = moshi.adapter(modelClass);
    }

    public Pair<String, List<Object>> parse(JsonReader reader) throws IOException {
        String nextHash = null;
        List<Object> records = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("next_hash") && reader.peek() != JsonReader.Token.NULL) {
                nextHash = reader.nextString();
            } else if (name.equals("records") && reader.peek() != JsonReader.Token.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    Object record = adapter.fromJson(reader);
                    if (record != null) {
                        records.add(record);
                    }
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new Pair<>(nextHash, records);
    }
}
