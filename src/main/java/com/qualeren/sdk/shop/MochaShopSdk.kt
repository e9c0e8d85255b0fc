/*
 * Holds the shop feature's on/off and notification settings in shared preferences, where both
 * default to enabled, and exposes recommendation results as a cached value and as LiveData.
 * Construction registers a preference-change listener and subscribes to a queue of strings. Each
 * queued string is mapped by a search function on the computation scheduler, and the result goes
 * to a receiver. Errors go to the companion's logger. The listener, search function and receiver
 * are all given this instance, which owns the cache and LiveData fields.
 */
package com.qualeren.sdk.shop

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.Product
import com.qualeren.sdk.ProductResults
import com.qualeren.sdk.internal.framework.data.BooleanPreference
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.route.ProductClickHandler
import com.qualeren.sdk.internal.repository.search.ProductSearcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

@Keep
@SuppressLint("CheckResult")
class MochaShopSdk internal constructor(
  preferences: FrameworkPreferences,
  private val productRouter: ProductClickHandler,
) {

  companion object {
    private const val PREFERENCE_SHOP_ENABLED = "shop_enabled"

    /** The error consumer of the recommendations queue: an error is reported to the debug log. */
    @JvmStatic
    fun onQueueEventConsumed(error: Any?) {
      ShopErrorLogger.INSTANCE.invoke(error)
    }
  }

  private val shopEnabledPreference = BooleanPreference(
    preferences = preferences.preferences,
    key = PREFERENCE_SHOP_ENABLED,
  ).apply {
    // Writing true when nothing is stored makes the default persist, so it agrees with the
    // getter's true fallback.
    if (getValue() == null) setValue(true)
  }

  private val notificationsEnabledPreference = BooleanPreference(
    preferences = preferences.preferences,
    key = "shop_notifications_enabled",
  ).apply {
    if (getValue() == null) setValue(true)
  }

  /**
   * Returned by recommendations(), and publicly settable, so it may be null before any results
   * arrive.
   */
  var cachedResults: ProductResults? = null

  internal val _recommendationsLiveData: MutableLiveData<ProductResults> = MutableLiveData()

  @JvmField internal val _shopEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData()

  @JvmField internal val searchDelegate = ProductSearcher()

  private val queueProcessor = PublishProcessor.create<String>()

  private val changeListener = ShopPreferenceListener(this)

  init {
    preferences.listeners.add(changeListener)
    // With onBackpressureLatest and a prefetch of 1, at most the newest pending string waits while
    // a search runs, and older ones are dropped.
    queueProcessor.onBackpressureLatest()
      .observeOn(Schedulers.computation(), false, 1)
      .map(ShopSearchFunction(this))
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribe(RecommendationsReceiver(this), { onQueueEventConsumed(it) })
  }

  fun shopEnabled(): Boolean = shopEnabledPreference.getValue() ?: true

  fun shopEnabled(value: Boolean) {
    shopEnabledPreference.setValue(value)
  }

  fun notificationsEnabled(): Boolean = notificationsEnabledPreference.getValue() ?: true

  fun notificationsEnabled(value: Boolean) {
    notificationsEnabledPreference.setValue(value)
  }

  fun recommendations(): ProductResults? = cachedResults

  fun recommendationsLiveData(): LiveData<ProductResults> = _recommendationsLiveData

  fun shopEnabledLiveData(): LiveData<Boolean> = _shopEnabledLiveData

  fun update(text: String) {
    // No-op.
  }

  fun clickProduct(product: Product) {
    // No-op.
  }
}
