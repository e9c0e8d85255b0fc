/*
 * Runs the suspending fetch through runSuspendCatching and returns that wrapper's result.
 */
package app.keyboard.suggest

import util.runSuspendCatching

suspend fun SearchPresenter.loadSuggestions(query : CharSequence) = runSuspendCatching {
    fetchSuggestions(query)
}
