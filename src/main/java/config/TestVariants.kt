package config

import experiments.Variant

/** The test variants that the debug config screen lists. */
object TestVariants {
    @JvmField
    val variants: List<Variant> = Variant.values().toList()
}
