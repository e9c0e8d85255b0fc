package config

/**
 * Holds a config that the app reads each time it needs it (the upgrade sheet's store URL and the
 * ad-free expiration): [load] gives the latest value from its source, null while none is stored.
 */
class ConfigStore<T : Any>(private val source: () -> T?) {
    fun load(): T? = source()

    val value: T? get() = load()
}
