/*
 * Carries an ETag to store, or null for none, plus whether it changed.
 */
package consent

internal data class EtagCheckResult(val etag: String?, val hasChanged: Boolean)
