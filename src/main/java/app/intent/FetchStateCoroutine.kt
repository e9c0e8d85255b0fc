/*
 * Suspends while the dispatcher's coordinator fetches state and returns it.
 */
package app.intent

internal suspend fun fetchState(dispatcher: IntentDispatcher): Any? {
    return dispatcher.coordinator.fetch()
}
