/*
 * Handles one-time SDK startup for the process. start runs initSdk, installs a SdkInitCoroutine
 * over a JsonDataSource and a ContextCallback into DefaultHandlers, then passes true to
 * _initializationComplete. Only the first call to start has any effect, and later calls ignore
 * their context and config.
 */
package com.jalbedor.sdk

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.M_2
import androidx.lifecycle.P_2
import app.keyboard.core.DefaultHandlers
import app.keyboard2.SdkInitCoroutine
import bootstrap.initSdk
import builders.DataStoreBuilder
import callbacks.ContextCallback
import com.qualeren.sdk.MochaSdkConfig
import datasource.JsonDataSource
import experiments.ExperimentGroup
import json.DataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Keep
object JalbedorSdk {
  private val _initializationComplete = P_2<Boolean>()
  val initializationComplete: M_2<Boolean> = _initializationComplete

  val ioDispatcher: CoroutineDispatcher by lazy { Dispatchers.IO }

  private var started = false

  /**
   * Convenience overload that wraps campaignId in a MochaSdkConfig with ExperimentGroup.CONTROL.
   */
  fun start(context: Context, campaignId: String) {
    start(context, MochaSdkConfig(campaignId, ExperimentGroup.CONTROL))
  }

  fun start(context: Context, config: MochaSdkConfig) {
    if (started)
      return
    // The flag is set before initialization runs, so if initSdk throws, later calls still return
    // early and never retry.
    started = true

    initSdk(context, config)

    DefaultHandlers.suspendNoOp = SdkInitCoroutine(
      JsonDataSource(
        context,
        DataStore(DataStoreBuilder(1)),
        ioDispatcher,
      ),
      null,
      1,
    )
    DefaultHandlers.pairNoOp = ContextCallback(context, 11)
    // Reached only after both DefaultHandlers fields have been assigned.
    _initializationComplete.h(true)
  }
}
