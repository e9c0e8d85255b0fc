/*
 * Suspending callback that emits ResetState into the owner's actions.
 */
package app.di2

internal class ResetStateCollector(
    private val owner: Keywords
) {

    public suspend operator fun invoke(): Unit {
        owner.actions.emit(ResetState)
    }
}
