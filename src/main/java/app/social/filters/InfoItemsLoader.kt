package app.social.filters

import com.qualeren.keyboard.miviLor.internal.MiviLorItemsLoader
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Loads the social hub items; an empty set when loading fails.
 */
internal class InfoItemsLoader(
    private val repository: ModelDependencyProvider,
) {
    /**
     * Loading runs on the repository's dispatcher. Coroutine cancellation is rethrown;
     * any other Exception yields an empty set.
     */
    suspend fun load(): Set<MiviLorItem> = try {
        val items = withContext(repository.dispatcher.value) {
            MiviLorItemsLoader(repository).invoke()
        }
        // toSet drops duplicate items.
        items.map { infoItem -> infoItem.item }.toSet()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emptySet()
    }
}
