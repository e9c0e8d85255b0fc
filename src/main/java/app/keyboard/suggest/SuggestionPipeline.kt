package app.keyboard.suggest

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchPresenter.suggestionPipeline(query: CharSequence) {
    // On the main thread before the search runs
    withContext(Dispatchers.Main) {
        onSearchStarted()
    }

    // Search on the IO dispatcher
    val result = withContext(Dispatchers.IO) {
        loadSuggestions(query)
    }

    // Back on the main thread with the results
    result.onSuccess { suggestions ->
        withContext(Dispatchers.Main) {
            // The result arrives on IO, so the UI call switches back to Main.
            showSuggestions(suggestions)
        }
    }.onFailure { throwable ->
        if (throwable is CancellationException) return
        errorPresenter.showErrorMessage(throwable)
    }
}
