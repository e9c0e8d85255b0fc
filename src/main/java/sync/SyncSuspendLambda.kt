package sync

import app.flow.ObservedValue
import app.flow.ProducerBlock
import app.flow.ScaleHolder
import collectors.StateCollector
import flows.BlockFlow
import view.ViewState

/**
 * Collects the values produced from [throwable] with a collector bound to
 * [outgoingSyncStatuses] and [keyboardActionLambda].
 */
internal suspend fun SyncSuspendLambda(
    outgoingSyncStatuses: ScaleHolder,
    throwable: ViewState,
    keyboardActionLambda: ObservedValue,
) {
    // A new flow and collector are built on every call, so no state carries over between calls.
    BlockFlow(ProducerBlock(ViewStateReader(throwable, 0), null))
        .collect(StateCollector(outgoingSyncStatuses, throwable, keyboardActionLambda, 3))
}
