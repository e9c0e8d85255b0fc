/*
 * Fills the suggester's inverse map from the emojis-inverse.json asset: each top-level key maps to
 * the strings in its array value, with non-string entries dropped, and the reader is closed
 * afterward.
 */
package app.emoji

import com.squareup.moshi.JsonReader
import okio.buffer
import okio.source

internal class InverseMapLoader(
	private val owner: EmojiSuggester,
) {
	suspend operator fun invoke() {
		val inverseJson = owner.context.assets.open("emojis-inverse.json")
		val reader = JsonReader.of(inverseJson.source().buffer())

		reader.use {
			reader.beginObject()
			while (reader.hasNext()) {
				val name = reader.nextName()
				val emojis = reader.readJsonValue() as List<*>
				owner.inverseMap[name] = emojis.filterIsInstance<String>()
			}
			reader.endObject()
		}
	}
}
