package config

/**
 * The install variants a build can be installed as. DebugConfigActivity stores one of them under
 * "install_variant" in the "InstallVariant" preferences; only "control" is a limited variant.
 */
object InstallVariants {
    const val CONTROL = "control"

    @JvmField
    val variants: List<String> = listOf(CONTROL)
}
