package pack

/**
 * One entry of a vibes panel's section strip (recent, a category, a pack). The selected entry is
 * [disabled] (its button takes no second tap and shows as the current one); selecting it re-runs
 * [stateListener], which redraws the entry.
 */
abstract class SectionItem {
    @JvmField
    var disabled: Boolean = false

    @JvmField
    var stateListener: Function0<*>? = null

    var isSelected: Boolean
        get() = disabled
        set(value) {
            disabled = value
            stateListener?.invoke()
        }

    /** The entry shown as the current one of the strip. */
    fun setActive(active: Boolean) {
        isSelected = active
    }
}

/** The recently used entries; every RecentItem stands for the same section. */
class RecentItem : SectionItem() {
    override fun equals(other: Any?) = other is RecentItem

    override fun hashCode() = RecentItem::class.java.hashCode()

    override fun toString() = "RecentItem"
}

/** A section known by a key (category id, pack title); two items with one key are one section. */
open class KeyedItem(@JvmField val key: String) : SectionItem() {
    override fun equals(other: Any?) = other is KeyedItem && other.javaClass == javaClass && other.key == key

    override fun hashCode() = key.hashCode()

    override fun toString() = "${javaClass.simpleName}($key)"
}

/** A section named by its title. */
open class TitledItem(@JvmField val title: String) : KeyedItem(title)
