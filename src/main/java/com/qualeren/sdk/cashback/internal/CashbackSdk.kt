/*
 * Matches typed text against a local brand search and publishes the matching keywords on keywords
 * and the searched text on triggerText. matchBrand pushes text into a ReplayProcessor and, on the
 * first qualifying call, subscribes one Rx pipeline that debounces input and skips queries while a
 * search is running. The pipeline runs localSearch off the main thread and hands the results to
 * MainScope coroutines that emit on the shared flows. On error, brandPipelineStarted and
 * brandQueryRunning are reset and keywords gets null, so the next matchBrand call subscribes a
 * fresh pipeline.
 */
package com.qualeren.sdk.cashback.internal

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.qualeren.sdk.internal.repository.search.BrandSearchRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.ReplayProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * SDK exposing the cashback functionality for Brands
 */
@SuppressLint("CheckResult")
@Keep
class CashbackSdk {

    internal val scope = MainScope()

    // Brands search
    internal val searchDelegateBrands = BrandSearchRepository()
    /**
     * create(1) only sets an initial capacity hint, so every pushed string is kept and replayed to
     * each new subscription, and debounce reduces a burst to its last value.
     */
    private val queueProcessor: ReplayProcessor<String> = ReplayProcessor.create(1)
    /**
     * Set inside map before the search and cleared in both subscribe callbacks; while it is set,
     * the filter drops new queries instead of queuing them.
     */
    internal var brandQueryRunning = AtomicBoolean(false)
    /**
     * Set while the brand search pipeline is subscribed, so matchBrand subscribes it only once.
     */
    private val brandPipelineStarted = AtomicBoolean(false)

    /**
     * With no replay or buffer, an emit with no active collector is lost.
     */
    internal val _keywords = MutableSharedFlow<List<String>?>()
    val keywords: SharedFlow<List<String>?> = _keywords

    internal val _triggerText = MutableSharedFlow<String>()
    val triggerText: SharedFlow<String> = _triggerText

    /**
     * Set the editor current context to match brand
     */
    fun matchBrand(typedText: String) {
        // Only the first space-separated word is length-checked, but the whole typedText is
        // queued: "nike shoes" passes on "nike", while "nik shoes" returns.
        val typedWord =  typedText.split(" ").first()
        if (typedWord.length < 4) return
        // compareAndSet lets exactly one caller subscribe the pipeline until an error resets the
        // flag.
        if (brandPipelineStarted.compareAndSet(false, true)) queueProcessor.onBackpressureLatest()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.computation(), false, 1)
            .filter { !brandQueryRunning.get() }
            .map { searchQuery ->
                brandQueryRunning.set(true)
                scope.launch { emitTriggerText(searchQuery) }
                // Runs on a computation thread because of the preceding observeOn, not on io.
                searchDelegateBrands.localSearch(searchQuery)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                brandQueryRunning.set(false)
                scope.launch { loadKeywords(result) }
            }, {
                brandQueryRunning.set(false)
                // Clearing the flag makes the next qualifying matchBrand subscribe again, because
                // the error has already ended this subscription.
                brandPipelineStarted.set(false)
                scope.launch { clearKeywords() }
            })
        // Queued after any subscription so that the first query also reaches the pipeline.
        queueProcessor.onNext(typedText)
    }

    companion object
}
