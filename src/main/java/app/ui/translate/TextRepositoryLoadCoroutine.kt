package app.ui.translate

class TextRepositoryLoadCoroutine(private val owner: FixWithAiHandler) {
    /**
     * Runs in the caller's context; this class switches no dispatcher.
     */
    suspend operator fun invoke() {
        owner.jalbedorTextRepository.load()
    }
}
