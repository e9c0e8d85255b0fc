package collections

/**
 * Iterator over the occupied slots of an [ArrayMapImpl], skipping empty ones.
 */
internal class ArrayMapIterator<T>(
    private val map: ArrayMapImpl<T>,
) : AbstractIterator<T>() {

    /**
     * Starts before the first slot so the first increment in computeNext lands on slot 0.
     */
    private var index = -1

    override fun computeNext() {
        // Move to the next non-empty slot
        do {
            index++
        } while (index < map.data.size && map.data[index] == null)

        // Check if we've reached the end of the array
        if (index >= map.data.size) {
            done()
            return
        }

        @Suppress("UNCHECKED_CAST")
        setNext(map.data[index] as T)
    }
}
