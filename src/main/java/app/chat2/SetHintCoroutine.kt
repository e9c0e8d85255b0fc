/*
 * Passes the given hint to the presenter's repository; any failure propagates to the caller.
 */
package app.chat2

class SetHintCoroutine(
    private val viewModel: ChatPresenter,
    private val hint: String
) {
    suspend operator fun invoke() {
        viewModel.repository.setHint(hint)
    }
}
