package app.chat

import android.content.Context
import app.storage.LocalStorage
import com.jalbedor.tappatext.data.api.JalbedorTextApi
import com.jalbedor.tappatext.data.api.models.output.JalbedorTextPromptBody
import com.jalbedor.tappatext.data.api.models.output.Params
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

/** The hourly limit of AI requests is used up; [waitMillis] until the next one is allowed. */
class RequestLimitException(val waitMillis: Long) : Exception("Hourly request limit reached")

/** The completion server refused more requests for this chat session. */
class SessionLimitException(message: String?) : Exception(message ?: "Session limit reached")

/** The completion server could not be reached. */
class NoInternetException(cause: Throwable) : Exception("No internet connection", cause)

/**
 * Sends the AI prompts (chat, fix-it, translate) to the completion server, within the hourly
 * request limit, on [dispatcher].
 */
class RemoteSource(
    val database: JalbedorTextDatabase,
    val context: Context,
    val dispatcher: CoroutineDispatcher,
    val localStorage: LocalStorage,
) {
    val requestStorage = RequestStorage(localStorage.preferences)
    private val moshi = Moshi.Builder().build()
    var api: JalbedorTextApi = JalbedorTextApi.create(
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build(),
        moshi,
    )

    /** Throws [RequestLimitException] when the last hour already holds [HOURLY_LIMIT] requests. */
    fun checkRequestLimit(now: Long = System.currentTimeMillis()) {
        val requests = requestStorage.requestsInLastHour(now)
        if (requests.size >= HOURLY_LIMIT) {
            throw RequestLimitException(requests.min() + RequestStorage.HOUR_MILLIS - now)
        }
    }

    /**
     * Sends [text] as a prompt of [promptType] and returns the first completion. [language] asks
     * for a translation into it; [recompose] asks for another wording of the last answer.
     */
    suspend fun requestCompletion(
        text: String,
        promptType: String = "chat",
        promptStyle: String = "default",
        recompose: Boolean? = null,
        language: String? = null,
        campaignId: String? = null,
    ): String = withContext(dispatcher) {
        val now = System.currentTimeMillis()
        checkRequestLimit(now)
        requestStorage.register(now)
        val body = JalbedorTextPromptBody(text, recompose, language?.let { Params(it) }, null, campaignId)
        val response = try {
            api.sendPrompt(promptType, promptStyle, body)
        } catch (e: HttpException) {
            val message = JalbedorTextApi.errorMessage(e, moshi)
            if (e.code() == 429) throw SessionLimitException(message)
            throw IOException(message ?: "HTTP ${e.code()}", e)
        } catch (e: IOException) {
            throw NoInternetException(e)
        }
        response.result.choices.first().text
    }

    companion object {
        const val HOURLY_LIMIT = 30

        /** Waits until the hourly limit lets a request through again, counted from [now]. */
        @JvmStatic
        suspend fun timer(source: RemoteSource, now: Long) {
            val requests = source.requestStorage.requestsInLastHour(now)
            if (requests.size >= HOURLY_LIMIT) delay(requests.min() + RequestStorage.HOUR_MILLIS - now)
        }
    }
}
