/*
 * Sends text to the prompt API for the fixit screen and returns the first choice's text as a
 * Result. The topic id is read first. Inside the runSuspendCatching block, the steps run in order:
 * request-limit check, recording this request's timestamp, a sent event, the API call, and a
 * received event carrying token usage.
 */
package app.fixit

import app.tracking.AnalyticsEvent
import app.components.AppComponents
import util.runSuspendCatching
import app.chat.SessionClosedException
import app.screens.ScreenType
import com.jalbedor.tappatext.data.api.models.output.Params
import com.jalbedor.tappatext.data.api.models.output.JalbedorTextPromptBody
import org.json.JSONArray

internal suspend fun requestFixItText(
  components: AppComponents,
  text: String,
  screenType: ScreenType,
  promptType: String,
  promptStyle: String,
  language: String?,
): Result<String> {
  // A missing topic_id throws SessionClosedException outside runSuspendCatching, so the caller
  // gets the exception rather than a failed Result.
  val topicId = components.localStorage.sharedPreferences.getString("topic_id", null)
    ?: throw SessionClosedException()
  return runSuspendCatching {
    // The limit is checked before this request is registered, so the check does not count the
    // current request.
    components.checkRequestLimit()

    // Keep only the requests of the last hour and register this one.
    val requestStorage = components.remoteSource.requestStorage
    val now = System.currentTimeMillis()
    val requests = requestStorage.registeredRequests()
      .filter { System.currentTimeMillis() - it < 3600000L } + now
    // The list is stored as a JSON array of millisecond longs. apply() writes to disk
    // asynchronously.
    val json = JSONArray(requests).toString()
    val editor = requestStorage.sharedPreferences.edit()
    editor.putString("registered_network_requests", json)
    editor.apply()

    val sentEvent = AnalyticsEvent("openai_text_sent", 0).putAttribute("session_id", topicId)
    sentEvent.putAttribute("char_count", text.length)
    sentEvent.putAttribute("screen_type", screenType.name)
    sentEvent.putAttribute("screen_name", "fixit")
    components.analytics.dispatch(sentEvent, false)

    // A null language sends no Params at all.
    val params = language?.let { Params(it) }
    val campaignId = components.mochaConfig.campaignId
    val body = JalbedorTextPromptBody(text = text, params = params, campaignId = campaignId)
    val response = components.api.sendPrompt(promptType, promptStyle, body)

    val result = response.result
    val choices = result.choices
    // first() throws if choices is empty. This is the length of the reply, not of the input.
    val charCount = choices.first().text.length
    val usage = result.usage
    val totalTokens = usage.totalTokens
    val promptTokens = usage.promptTokens
    val completionTokens = usage.completionTokens

    val receivedEvent = AnalyticsEvent("openai_text_received", 0).putAttribute("session_id", topicId)
    receivedEvent.putAttribute("char_count", charCount)
    // Packs the three token counts as total#prompt#completion, for example 120#80#40.
    receivedEvent.putAttribute(
      "extra",
      String.format("%d#%d#%d", totalTokens, promptTokens, completionTokens),
    )
    receivedEvent.putAttribute("screen_type", screenType.name)
    receivedEvent.putAttribute("screen_name", "fixit")
    components.analytics.dispatch(receivedEvent, false)

    choices.first().text
  }
}
