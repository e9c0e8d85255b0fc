/*
 * Runs the host's input handler, passing the host itself as the argument.
 */
package app.browser.timeout

internal suspend fun ScopeRunner(host: ImeHost) {
    host.inputHandler.invoke(host)
}
