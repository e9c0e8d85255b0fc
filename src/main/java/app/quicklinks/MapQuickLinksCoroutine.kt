package app.quicklinks

import app.search.QuickLinksPluginItem
import com.qualeren.sdk.QuickLink

class MapQuickLinksCoroutine(
    private val holder: QuickLinksViewModel,
) {

    suspend operator fun invoke(quickLinks: List<QuickLink>) {
        // Keeps only the links that are shown, so a tapped row's position finds its own link.
        holder.items = quickLinks.filter { !it.title.isNullOrBlank() && !it.thumbnail.isNullOrBlank() }
        holder.state.emit(
            quickLinks.mapNotNull {
                // Links with a null or blank title or thumbnail are dropped.
                it.takeIf { !it.title.isNullOrBlank() && !it.thumbnail.isNullOrBlank() }
                    ?.let { QuickLinksPluginItem(it.title, it.thumbnail) }
            },
        )
    }
}
