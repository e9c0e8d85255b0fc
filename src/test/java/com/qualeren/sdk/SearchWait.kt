package com.qualeren.sdk

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Observer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Runs [typing] and waits until the SDK's search of the whole [field] has given its results: the SDK runs its
 * searches one at a time, off the main thread and back on it, and the host empties the main looper between tests,
 * so a search still running when a test ends would hold up every later one.
 */
fun awaitSearchOf(field: TextView, typing: () -> Unit) {
    val results = MochaSdk.Search().searchResultsLiveData()
    val posted = mutableListOf<Any?>()
    val observer = Observer<Any?> { posted += it }
    results.observeForever(observer)
    posted.clear()
    typing()
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
    while (posted.none { (it as? SearchResults)?.search?.text == field.text.toString() } && System.nanoTime() < deadline) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    results.removeObserver(observer)
    assertTrue("no results for \"${field.text}\"", posted.any { (it as? SearchResults)?.search?.text == field.text.toString() })
}
