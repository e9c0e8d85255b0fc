package variants

/**
 * The monetization test variant this install runs under (sent as the install_variant property).
 */
data class TestVariant(val name: String)
