/*
 * Suspending callback that wraps its fixed query in SearchQuery and emits it.
 */
package app.di2

internal class SearchQueryCollector(
    private val owner: Keywords,
    private val searchQuery: String
) {

    public suspend operator fun invoke(): Unit {
        owner.actions.emit(SearchQuery(searchQuery))
    }
}
