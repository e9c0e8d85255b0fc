@file:JvmName("AdRenderedFlow")
// The banner's rendered states (app/di2/PhaseFlow's kind 1, a merged class that stays out): the ad
// state flow's true values, each one an ad that came on screen.
package app.banner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

fun renderedStates(adState: Flow<Boolean>): Flow<Boolean> = adState.filter { it }
