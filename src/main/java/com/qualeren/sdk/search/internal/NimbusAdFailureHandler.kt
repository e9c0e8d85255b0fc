/*
 * When invoked, logs a warning and emits true on the controller's adFailedChannel.
 */
package com.qualeren.sdk.search.internal

import app.core.LogFacade

internal class NimbusAdFailureHandler(private val viewModel: SearchWidgetController) {
  suspend operator fun invoke() {
    LogFacade.warn("onNimbusAdFailed")
    viewModel.adFailedChannel.emit(true)
  }
}
