/*
 * Dagger factory over the browser component's dependencies: for id 29, get() builds AbcStyles from
 * the component's theme repository and context and wraps it in a new AbcBarStyles, uncached; any
 * other id throws an AssertionError carrying that id.
 */
package componentproviders;

import app.di3.BrowserComponentDependencies;
import dagger.internal.Factory;
import styles.AbcStyles;
import stylesheets.AbcBarStyles;

/** Bindings made from the root component: id 29 is the abc bar's styles. */
public final class SdkComponentFactory implements Factory<Object> {
    public final BrowserComponentDependencies component;
    public final int id;

    public SdkComponentFactory(BrowserComponentDependencies component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        if (this.id == 29) {
            return new AbcBarStyles(new AbcStyles(this.component.themeRepository(), this.component.context));
        }
        throw new AssertionError(this.id);
    }
}
