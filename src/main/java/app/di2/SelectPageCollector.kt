/*
 * Suspending callback that emits ContainerView for its stored page index to the owner.
 */
package app.di2

internal class SelectPageCollector(
    private val owner: Keywords,
    private val pageSelected: Int
) {

    public suspend operator fun invoke(): Unit {
        owner.actions.emit(ContainerView(pageSelected))
    }
}
