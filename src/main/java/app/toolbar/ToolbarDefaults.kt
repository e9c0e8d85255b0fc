package app.toolbar

/** The toolbar's callbacks before their owner sets them: each does nothing. */
object ToolbarDefaults {
    @JvmField val VARIANT_0: () -> Unit = {}
    @JvmField val VARIANT_1: () -> Unit = {}
    @JvmField val VARIANT_2: () -> Unit = {}
    @JvmField val VARIANT_3: () -> Unit = {}
    @JvmField val VARIANT_4: () -> Unit = {}
    @JvmField val VARIANT_5: () -> Unit = {}
}
