package app.vibes

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.core.view.inputmethod.EditorInfoCompat
import vibes.capability.VibeCapability

/**
 * Decides how a vibes panel's media [mimeTypes] (in the panel's order of preference) reach the
 * focused field: committed as rich content where the field takes them, otherwise shared to the
 * field's app where that app receives them.
 */
open class VibesCapabilityResolver(
    @JvmField val context: Context,
    @JvmField val mimeTypes: List<String>,
) {
    /** The panel's types that the field takes as rich content, in the panel's order. */
    open fun filterSupportedMimeTypes(editorInfo: EditorInfo): ArrayList<String> {
        val supported = EditorInfoCompat.getContentMimeTypes(editorInfo)
        return mimeTypes.filterTo(ArrayList()) { type ->
            supported.any { ClipDescription.compareMimeTypes(type, it) }
        }
    }

    /** Null when the field neither takes nor its app receives any of the panel's types. */
    fun resolve(editorInfo: EditorInfo?): VibeCapability? {
        if (editorInfo == null) return null
        val committed = filterSupportedMimeTypes(editorInfo)
        val packageName = editorInfo.packageName
        val shared = if (packageName == null) {
            emptyList()
        } else {
            mimeTypes.filter { type -> type !in committed && receivesShare(packageName, type) }
        }
        if (committed.isEmpty() && shared.isEmpty()) return null
        return VibeCapability(committed, shared)
    }

    private fun receivesShare(packageName: String, mimeType: String): Boolean {
        val intent = Intent(Intent.ACTION_SEND).setType(mimeType).setPackage(packageName)
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }
}
