/*
 * Lets a fragment property hold a view binding only for the fragment's current view. A write
 * stores the binding and watches that view's lifecycle, and a read with nothing stored throws.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment's view binding, held while its view lives: cleared when the view is destroyed. */
class ViewBindingProperty<T : Any> : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read outside the fragment's view lifecycle")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
        // This watches the view's lifecycle, not the fragment's, since a fragment can outlive its
        // view and later build a new one.
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@ViewBindingProperty.value = null
            }
        })
    }
}
