/*
 * Suspends on the presenter's Rx search until it yields its result.
 */
package app.keyboard.suggest

import kotlinx.coroutines.rx2.await

suspend fun SearchPresenter.fetchSuggestions(query : CharSequence) =
    search(query).await()
