package app.social.filters

import com.qualeren.keyboard.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The hub's load (launched by MiviLorPresenter.showLoading in the presenter's main scope): the feed
 * items from the button's repository (the cache within its max-age, else the feed server), then
 * the rows and filters; with no items the list's message says so and a reconnect loads again.
 */
class InfoLoader(
    private val presenter: MiviLorPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { load() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun load() {
        val repository = presenter.database ?: return
        val items = InfoItemsLoader(repository).load()
        if (presenter.viewState != ViewState.Loading) return
        if (items.isEmpty()) {
            presenter.viewState = ViewState.Failed
            presenter.itemsView?.showMessage(R.string.social_hub_no_content)
        } else {
            presenter.viewState = ViewState.Loaded
            MiviLorPresenter.updateItems(presenter, items.toList())
        }
    }
}
