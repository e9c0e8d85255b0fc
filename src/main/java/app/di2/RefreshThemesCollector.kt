/*
 * Suspending callback that emits QuickLinkViewType into the owner's actions.
 */
package app.di2

internal class RefreshThemesCollector(
    private val owner: Keywords
) {

    public suspend operator fun invoke(): Unit {
        owner.actions.emit(QuickLinkViewType)
    }
}
