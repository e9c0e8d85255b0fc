// The in-keyboard browser's component as its views and toolbar button read it.
package di

import registry.BrowserComponent
import registry.BrowserComponentRegistry

val browserComponent: BrowserComponent
    get() = BrowserComponentRegistry.browserComponent
