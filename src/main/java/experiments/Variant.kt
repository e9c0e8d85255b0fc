package experiments

/** The test variants of the program's experiments. */
enum class Variant {
    CONTROL,
}
