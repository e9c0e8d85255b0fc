// Holds the in-keyboard browser's component: the keyboard service sets it when it starts, the browser's views,
// toolbar button and LinkOpener read it.
package registry

object BrowserComponentRegistry {
    @JvmStatic
    lateinit var browserComponent: BrowserComponent
}
