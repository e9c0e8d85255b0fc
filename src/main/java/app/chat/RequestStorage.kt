package app.chat

import android.content.SharedPreferences
import org.json.JSONArray

/**
 * The times (epoch ms) of the AI requests sent in the last hour, kept as a JSON array under
 * registered_network_requests; they make the hourly request limit.
 */
class RequestStorage(val sharedPreferences: SharedPreferences) {

    /** Every registered request time; an absent or unreadable value gives an empty list. */
    fun registeredRequests(): List<Long> {
        val json = sharedPreferences.getString(KEY, null) ?: return emptyList()
        return try {
            val array = JSONArray(json)
            List(array.length()) { array.getLong(it) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** The requests of the hour before [now]. */
    fun requestsInLastHour(now: Long): List<Long> = registeredRequests().filter { now - it < HOUR_MILLIS }

    /** Keeps only the last hour's requests and adds one at [now]. */
    fun register(now: Long) {
        val requests = requestsInLastHour(now) + now
        sharedPreferences.edit().putString(KEY, JSONArray(requests).toString()).apply()
    }

    companion object {
        const val KEY = "registered_network_requests"
        const val HOUR_MILLIS = 3600000L
    }
}
